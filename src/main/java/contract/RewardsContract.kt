/*
 * The rewards screen's contract. Its state starts as loading with no pages, its events are a retry
 * and a tapped reward, and its base view model starts BaseViewModel from that initial state.
 */
package contract

import androidx.paging.PagingData
import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.BaseViewModel
import util.SchedulersProvider

/** The member's redeemed rewards, as pages. */
data class RewardsViewState(
    val isLoading: Boolean = true,
    val rewards: PagingData<UserReward>? = null
)

sealed class RewardsEvent {
    object Retry : RewardsEvent()
    data class RewardTapped(val reward: UserReward) : RewardsEvent()
}

abstract class RewardsBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<RewardsViewState, RewardsEvent>(RewardsViewState(), schedulersProvider)
