/*
 * Shows the member's earned rewards as paged data. Loading starts on creation and again on each
 * Retry, and every PagingData emitted replaces the rewards in the view state and clears loading. A
 * failure clears loading, logs the error and shows its description. Tapping a reward opens its
 * detail screen with the reward as payload.
 */
package app.synezo

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import androidx.paging.rxjava3.flowable
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import analytics.EventTracker
import contract.RewardsBaseViewModel
import contract.RewardsEvent
import io.reactivex.rxjava3.core.Flowable
import paging.RewardsPagingSource
import rx.observeOn
import util.Logger
import util.SchedulersProvider

class MyRewardsViewModel(
    schedulersProvider: SchedulersProvider,
    private val rewardsPagingSource: () -> RewardsPagingSource,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : RewardsBaseViewModel(schedulersProvider) {

    companion object

    /**
     * Paged source of rewards, loaded ten items per page; every subscription collects from this
     * same pager, which gets a new paging source for every load.
     */
    private val rewardsFlow: Flowable<PagingData<UserReward>> = Pager(
        config = PagingConfig(pageSize = 10)
    ) {
        // The factory runs again for each new load generation, because a paging source cannot be
        // reused once invalidated.
        rewardsPagingSource()
    }.flowable

    init {
        loadRewards()
    }

    override fun onEvent(event: RewardsEvent) {
        when (event) {
            RewardsEvent.Retry -> loadRewards()
            is RewardsEvent.RewardTapped -> navigate(
                action = NavigationAction.DisplayScreen("REWARD_DETAIL", event.reward)
            )
        }
    }

    private fun loadRewards() {
        rewardsFlow
            .cachedIn(viewModelScope)
            .observeOn(schedulers)
            .subscribe(this::consumeRewards, this::consumeError).addToSubscriptions()
    }

    private fun consumeRewards(rewards: PagingData<UserReward>) {
        updateViewState(viewState.copy(isLoading = false, rewards = rewards))
    }

    private fun consumeError(t: Throwable) {
        updateViewState(viewState.copy(isLoading = false))
        Logger.error("MyRewardsViewModel", t, "Error fetching class points earned rewards")
        navigate(NavigationAction.DisplayError(errorHandler.describe(t)))
    }
}
