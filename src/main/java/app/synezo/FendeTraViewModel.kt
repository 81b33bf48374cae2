/*
 * Drives the class points hub by holding opt-in and refreshing flags in the view state and turning
 * screen events into navigation actions. Creation reads the opt-in status, starts listening on the
 * communication bus and records the screen view, in that order. Points updates from the bus mark
 * the state as refreshing, and the screen's Refresh or Reset events clear that flag again. Taps on
 * my activity, my rewards and join send an analytics event before navigating.
 */
package app.synezo

import analytics.FendeTraJoinTodayTap
import analytics.FendeTraMyActivityTap
import analytics.FendeTraMyRewardsTap
import analytics.EventTracker
import communication.CommunicationBus
import communication.CommunicationEvent
import com.cyvator.core.mvp.NavigationAction
import contract.ClassPointsBaseViewModel
import contract.ClassPointsEvent
import rx.observeOn
import services.AuthService
import services.UserService
import analytics.EventTracker as ScreenTracker
import util.SchedulersProvider

class FendeTraViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: UserService,
    private val authService: AuthService,
    private val communicationBus: CommunicationBus,
    private val eventTracker: EventTracker,
    private val screenTracker: ScreenTracker
) : ClassPointsBaseViewModel(schedulersProvider) {

    companion object {}

    init {
        // The member's opt-in is known from the start, so the hub opens on the right page.
        updateViewState(viewState.copy(hasOptedIn = userService.hasOptedIn()))
        observeCommunicationBus()
        screenTracker.trackScreen("FendetraScreen")
    }

    /**
     * Retry counts as possible only while the user service says the member has opted in, and this
     * is read afresh on each call.
     */
    override fun canRetry(): Boolean = userService.hasOptedIn()

    private fun observeCommunicationBus() {
        // Keeps only CommunicationEvent instances and handles them on the view model's schedulers,
        // printing any stream error; the subscription is added to the view model's subscriptions.
        communicationBus.events().ofType(CommunicationEvent::class.java).observeOn(schedulers).subscribe(this::consumeNext, Throwable::printStackTrace).addToSubscriptions()
    }

    private fun consumeNext(event: CommunicationEvent) {
        when(event) {
            // Another screen reported a class points update
            is CommunicationEvent.FendeTraUpdated -> {
                // Re-reads opt-in status because the update may come from the join flow;
                // refreshing stays true until the screen's Refresh (or a Reset) clears it.
                updateViewState(viewState.copy(
                    hasOptedIn = userService.hasOptedIn(),
                    isRefreshing = true
                ))
            }
            else -> { }
        }
    }

    /**
     * Detail and selection events become DisplayScreen actions keyed by a screen name, carrying
     * the event's payload where it has one; events not matched below are ignored.
     */
    override fun onEvent(event: ClassPointsEvent) {
        when(event) {
            is ClassPointsEvent.Reset -> updateViewState(viewState.copy(
                isRefreshing = false
            ))
            is ClassPointsEvent.Refresh -> {
                // Refresh re-reads opt-in status and ends the refresh, so the screen asks only once.
                updateViewState(viewState.copy(hasOptedIn = userService.hasOptedIn(), isRefreshing = false))
            }
            is ClassPointsEvent.SelectPage -> navigate(NavigationAction.DisplayScreen(
                "SELECT_PAGE",
                event.page
            ))
            is ClassPointsEvent.SelectTab -> navigate(NavigationAction.DisplayScreen(
                "SELECT_TAB",
                event.tab
            ))
            is ClassPointsEvent.AccountDetail -> navigate(
                NavigationAction.DisplayScreen("ACCOUNT_DETAIL")
            )
            is ClassPointsEvent.RewardDetail -> navigate(NavigationAction.DisplayScreen(
                "REWARD_DETAIL",
                event.reward
            ))
            is ClassPointsEvent.ActivityDetail -> navigate(NavigationAction.DisplayScreen(
                "ACTIVITY_DETAIL", event.activity
            ))
            is ClassPointsEvent.MyActivity -> {
                eventTracker.trackAnalyticsEvent(FendeTraMyActivityTap)
                navigate(NavigationAction.DisplayScreen("MY_ACTIVITY"))
            }
            is ClassPointsEvent.MyRewards -> {
                eventTracker.trackAnalyticsEvent(FendeTraMyRewardsTap)
                navigate(NavigationAction.DisplayScreen("MY_REWARDS"))
            }
            is ClassPointsEvent.JoinFendeTra -> {
                eventTracker.trackAnalyticsEvent(FendeTraJoinTodayTap)
                // With no active studio the safe call gives null, which is not "CA", so the user
                // goes to email verification. For example, "CA" gives JOIN_CLASS_POINTS_CANADA,
                // while "US", "ca" or no studio gives JOIN_CLASS_POINTS_VERIFY_EMAIL.
                val isCanada = authService.getActiveStudio()?.countryCode == "CA"
                val joinScreen = if(isCanada) "JOIN_CLASS_POINTS_CANADA" else "JOIN_CLASS_POINTS_VERIFY_EMAIL"
                navigate( action = NavigationAction.DisplayScreen(joinScreen))

            }
            else -> { /* Do nothing */ }
        }
    }

}
