/*
 * Shows a paged list of the user's reward activity. One Pager, fed by a factory that returns a
 * fresh paging source for each load, produces a flow of PagingData that is cached in
 * viewModelScope. Loading starts at construction and again on each Refresh event, and every
 * emission replaces the activities in the view state. Item clicks open a reward detail screen with
 * the item's payload.
 */
package app.synezo

import analytics.EventTracker
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava3.cachedIn
import androidx.paging.rxjava3.flowable
import fendetra.MyActivityBaseViewModel
import fendetra.MyActivityEvent
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import io.reactivex.rxjava3.core.Flowable
import paging.MyActivityPagingSource
import rx.applySchedulers
import util.Logger
import util.SchedulersProvider

class MyActivityViewModel(
    schedulersProvider: SchedulersProvider,
    private val myActivityPagingSource: () -> MyActivityPagingSource,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : MyActivityBaseViewModel(schedulersProvider) {

    /**
     * One Pager is built per view model; it gets a new paging source for every load, as Paging 3
     * refuses a used one.
     */
    private val pagingFlow: Flowable<PagingData<UserReward>> =
        Pager(PagingConfig(pageSize = 10)) { myActivityPagingSource() } .flowable

    init {
        loadActivity()
    }

    override fun handleEvent(event: MyActivityEvent) {
        when (event) {
            MyActivityEvent.Refresh -> loadActivity()
            is MyActivityEvent.ItemClick -> postState(NavigationAction.DisplayScreen("reward_detail", event.payload))
        }
    }

    private fun loadActivity() {
        // Each call subscribes again to the same pager flow and adds another subscription;
        // cachedIn shares the loaded pages among collectors within viewModelScope.
        pagingFlow
            .cachedIn(viewModelScope)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .applySchedulers(schedulers)
            .subscribe(
                {
                    // Each PagingData emission clears the loading flag; pages beyond the first
                    // load as the list is read.
                    updateViewState(viewState.copy(isLoading = false, activities = it))
                },
                {
                    // Failures of the flow itself land here, leaving the previous activities in
                    // place while the message is shown.
                    updateViewState(viewState.copy(isLoading = false))
                    Logger.error(TAG, it, "Error fetching my activity")
                    postState(NavigationAction.DisplayError(errorHandler.getMessage(it)))
                }
            ).addToSubscriptions()
    }

    companion object {
        private const val TAG = "MyActivityViewModel"
    }
}
