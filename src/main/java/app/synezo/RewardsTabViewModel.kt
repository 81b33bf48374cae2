/*
 * Loads the class points dashboard when created and again on each Reload event, copying lifetime,
 * available and pending points into the view state. The request sets isLoading when subscribed and
 * clears it on both success and error. Errors are logged and shown using the error handler's
 * message. Item clicks open a reward detail screen with the event's payload.
 */
package app.synezo

import fendetra.RewardsTabBaseViewModel
import fendetra.RewardsTabEvent
import com.cyvator.api.entities.response.FendeTraDashboardRewardsResponse
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import rx.applySchedulers
import services.ClassPointsService
import util.Logger
import util.SchedulersProvider

class RewardsTabViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val errorHandler: ErrorHandler,
) : RewardsTabBaseViewModel(schedulersProvider) {

    init {
        loadDashboard()
    }

    override fun handleEvent(event: RewardsTabEvent) {
        when (event) {
            RewardsTabEvent.Reload -> loadDashboard()
            is RewardsTabEvent.ItemClick -> postState(NavigationAction.DisplayScreen("reward_detail", event.payload))
            RewardsTabEvent.Fail -> TODO()
        }
    }

    private fun loadDashboard() {
        // Each Reload starts a new request and adds a new subscription; if an earlier request is
        // still running, both can update the view state.
        fendeTraService.dashboard()
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .applySchedulers(schedulers)
            .subscribe(
                { it: FendeTraDashboardRewardsResponse ->
                    updateViewState(viewState.copy(
                        isLoading = false,
                        lifetimePoints = it.response.lifetimePoints,
                        availablePoints = it.response.availablePoints,
                        pendingPoints = it.response.pendingPoints
                    ))
                },
                {
                    // Only the loading flag is cleared on failure, so the last loaded totals stay
                    // in the view state.
                    updateViewState(viewState.copy(isLoading = false))
                    Logger.error(TAG, it, "Error fetching class points dashboard earns")
                    postState(NavigationAction.DisplayError(errorHandler.getMessage(it)))
                }
            ).addToSubscriptions()
    }

    companion object {
        private const val TAG = "RewardsTabViewModel"
    }
}
