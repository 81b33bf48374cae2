/*
 * Loads the points tab. On creation and on each Retry it fetches the dashboard together with the
 * first page of three activities. It then fills the view state with the latest reward, the rewards
 * list and those activities. Loading turns on when the combined request is subscribed; if either
 * request fails, loading is cleared, the error is logged and one described error is shown.
 */
package app.synezo

import com.cyvator.api.entities.response.FendeTraActivityResponse
import com.cyvator.api.entities.response.FendeTraDashboardEarnsResponse
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import contract.PointsTabBaseViewModel
import contract.PointsTabEvent
import io.reactivex.rxjava3.disposables.Disposable
import rx.SingleZipper
import rx.observeOn
import services.ClassPointsService
import util.Logger
import util.SchedulersProvider

class PointsTabViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val errorHandler: ErrorHandler
) : PointsTabBaseViewModel(schedulersProvider) {

    companion object {}

    init {
        loadDashboard()
    }

    private fun loadDashboard() {
        // The two requests are zipped on the io scheduler, so the state is updated only once both
        // have succeeded.
        SingleZipper.zip(
            fendeTraService.dashboard(),
            fendeTraService.activity(page = 1, take = 3),
            schedulers.io()
        )
            .doOnSubscribe(this::consumeLoadStart)
            .observeOn(schedulers)
            .subscribe(this::consumeDashboard, this::consumeError).addToSubscriptions()
    }

    private fun consumeLoadStart(disposable: Disposable) {
        updateViewState(viewState.copy(isLoading = true))
    }

    private fun consumeDashboard(pair: Pair<FendeTraDashboardEarnsResponse, FendeTraActivityResponse>) {
        // The pair's types fix the order: the dashboard comes first and the activity reply second.
        val (dashboard, activity) = pair
        val reward = dashboard.data.latestReward
        val rewards = dashboard.data.rewards
        val activities = activity.data.activities
        updateViewState(viewState.copy(
            isLoading = false,
            reward = reward,
            activities = activities,
            rewards = rewards
        ))
    }

    private fun consumeError(t: Throwable) {
        updateViewState(viewState.copy(isLoading = false))
        Logger.error("PointsTabViewModel", t, "Error fetching class points dashboard earns")
        navigate(NavigationAction.DisplayError(errorHandler.describe(t)))
    }

    override fun onEvent(event: PointsTabEvent) {
        when (event) {
            PointsTabEvent.Retry -> loadDashboard()
            PointsTabEvent.MyActivity -> navigate(action = NavigationAction.DisplayScreen(screenName = "my_activity"))
        }
    }
}
