/*
 * Drives a tab screen that fetches the user's points data once and turns it into view state and a
 * list of display items. A Load event starts one fetch, guarded by loadRequested and registered
 * through addToSubscriptions. On a successful response the payload is stored in fendeTraData,
 * buildItems derives the items from it, and membership and tiers go into the view state. On an
 * unsuccessful response or a stream error the guard is cleared and an error is shown. The
 * featured-point click reads the stored payload, so it does nothing before a successful load.
 */
package app.fendetra

import com.cyvator.api.entities.response.FendeTraData
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.mvp.ScreenState
import services.ClassPointsService
import services.UserService
import tab.BaseTabViewModel
import tab.ClassPointsTabEvent
import tab.ClassPointsTabItem
import tab.ClassPointsTabState
import analytics.AnalyticsEvent
import analytics.EventTracker
import util.Logger
import util.SchedulersProvider
import rx.applySchedulers

class FendeTraTabViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val userService: UserService
) : BaseTabViewModel<FendeTraTabViewState, ClassPointsTabState, ClassPointsTabEvent>(FendeTraTabViewState(), schedulersProvider) {

    /**
     * Once a load succeeds this stays true, so every later Load event is ignored for the life of
     * this instance.
     */
    private var loadRequested = false
    /**
     * Null until a successful response arrives; both buildItems and the featured-point click read
     * it.
     */
    private var fendeTraData: FendeTraData? = null

    override fun trackScreenView() {
        eventTracker.trackAnalyticsEvent(AnalyticsEvent.FendeTraTabViewed)
    }

    override fun onEvent(event: ClassPointsTabEvent) {
        when (event) {
            is ClassPointsTabEvent.Load -> {
                // The flag is set before loading and reset when the request fails, so a later
                // Load event fetches again only after a failure.
                if (!loadRequested) {
                    loadRequested = true
                    loadInitialData()
                }
            }
            is ClassPointsTabEvent.FeaturedPointClicked -> {
                // Navigation happens only when the data, its featured point and that point's user
                // reward are all non-null; otherwise the click is dropped without feedback.
                fendeTraData
                    ?.featuredPoint
                    ?.userReward
                    ?.let { navigate(NavigationAction.DisplayScreen("FEATURED_POINT_DETAIL", it)) }
            }
        }
    }

    override fun isPointsAvailable(): Boolean {
        return userService.isFendeTraEnabled()
    }

    private fun loadInitialData() {
        loadFendeTra()
    }

    private fun loadFendeTra() {
        addToSubscriptions {
            fendeTraService
                .getFendeTra()
                .applySchedulers(schedulers)
                .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
                .subscribe({
                    if (it.success) {
                        fendeTraData = it.data

                        // Must run after fendeTraData is assigned, since buildItems reads it
                        // and returns early on null.
                        buildItems()

                        updateViewState(viewState.copy(
                            isLoading = false,
                            membership = it.data.membership,
                            tiers = it.data.membership?.tiers
                        ))
                    } else {
                        loadRequested = false
                        navigate(NavigationAction.DisplayError(it.message.orEmpty()))
                        updateViewState(viewState.copy(showError = true, isLoading = false))
                    }
                }, {
                    // A thrown error takes this path instead of the success flag, so the message
                    // comes from errorHandler and showError is left unchanged.
                    Logger.error(TAG, it, "Error submit opt-in")
                    loadRequested = false
                    updateViewState(viewState.copy(isLoading = false))
                    navigate(NavigationAction.DisplayError(errorHandler.messageFor(it)))
                })
        }
    }

    /**
     * Cleared and refilled on each buildItems call, then handed to the view state.
     */
    private val items = mutableListOf<ClassPointsTabItem>()

    private fun buildItems() {
        val data = fendeTraData ?: return

        val schoolPoints = data.summary.points
        // Null when there is no membership, no tiers, or no tier whose name matches the status
        // tier name.
        val tier = data.membership?.tiers?.firstOrNull { it.name == data.status.subStatus.tierName }
        // Share of the current tier's required points, in percent
        val percentPoints = schoolPoints / (tier?.requiredPoints ?: 1.0) * 100
        // Falls back to 0 when any link in the chain is null; the summary shows it as text.
        val spotlightsAvailable = fendeTraData?.status?.subStatus?.spotlightsAvailable ?: 0

        items.clear()

        items.add(ClassPointsTabItem.Summary(
            state = ScreenState.DATA,
            schoolName = data.schoolName.orEmpty(),
            schoolPoints = data.summary,
            tier = data.status,
            spotLightsAvailable = spotlightsAvailable.toString(),
            percentToNextTier = percentPoints.toInt()
        ))

        // The featured item is added after the summary only when present, so the list holds one or
        // two items.
        data.featuredPoint?.let {
            items.add(ClassPointsTabItem.Point(
                level = it.level,
                state = ScreenState.DATA,
                points = it.points,
                availableOn = it.availableOn,
                backgroundImageUrl = it.backgroundImageUrl,
                reward = it.reward
            ))
        }

        // The success handler follows this with its own update that sets membership, tiers and the
        // loading flag.
        updateViewState(viewState.copy(items = items))
    }

    companion object {
        const val TAG = "FendeTraTabViewModel"
    }
}
