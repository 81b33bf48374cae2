/*
 * Drives the account screen. On creation it subscribes to the communication bus, records a screen
 * view and loads account details. Details are first filled from the session, brand and preference
 * store, then from a combined fetch of purchases, logbook token and menu items. A Refresh event on
 * the bus runs that load again, and so does a LogbookError event. User actions arrive through
 * onEvent, which records an analytics tap for many of them and asks for navigation to a named
 * screen, sometimes branching on the guest flag or logbook state kept in the view state. Every Rx
 * subscription is registered with addDisposable.
 */
package app.account

import analytics.AccountPerformanceStatsTap
import analytics.BuyMembershipsTap
import analytics.FendeTraTap
import analytics.EventTracker
import analytics.LogbookTap
import analytics.LogoutTapEvent
import analytics.MembershipsTapEvent
import analytics.ReferFriendTap
import analytics.RewardsTap
import analytics.ShareAppTap
import analytics.StudioNameTap
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.NavigationAction
import communication.CommunicationBus
import communication.ResultEvent
import config.Brand
import config.BrandUtils
import mappers.LocationMapper
import preferences.PreferenceStore
import presentation.AccountBaseViewModel
import presentation.AccountEvent
import purchases.PurchaseMapper
import rx.Combiner
import rx.applySchedulers
import services.AuthService
import services.PackagesService
import services.UserService
import util.Logger
import util.SchedulersProvider

/**
 * Only schedulersProvider goes on to AccountBaseViewModel; the other dependencies are kept as
 * private fields.
 */
class AccountDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val brand: Brand,
    private val packagesService: PackagesService,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBus,
    private val eventTracker: EventTracker,
    private val preferenceStore: PreferenceStore,
    private val userService: UserService
) : AccountBaseViewModel(schedulersProvider) {

    /**
     * The bus subscription is set up before the first load, so any Refresh event posted from then
     * on reloads the details.
     */
    init {
        observeCommunicationBus()
        eventTracker.trackScreen(ANALYTICS_SCREEN_ID)

        // The full details load for every user here, and again after a Refresh event.
        loadAccountDetails()
    }

    /**
     * concatWith subscribes to getLogbookToken only after fetchLogbook completes, and both
     * emissions reach the same handler. The view state is updated only when the emitted logbook
     * user id differs from the stored value, which avoids pushing an identical state. Errors are
     * only printed.
     */
    private fun loadLogbook() {
        addDisposable(
            authService.fetchLogbook()
                .concatWith(authService.getLogbookToken())
                .applySchedulers(schedulers)
                .subscribe({ response ->
                    if (viewState.isLogbookConnected != response.logbook.user.id) {
                        updateViewState { copy(isLogbookConnected = response.logbook.user.id) }
                    }
                }, Throwable::printStackTrace)
        )
    }

    private fun loadAccountDetails() {
        // This synchronous step fills the identity, brand and referral fields at once and sets
        // isRefreshing while the network step below runs. When getSession() is null, each session
        // field falls back to an empty string through orEmpty. isLogbookConnected is reset to
        // false until the fetch supplies the real value.
        updateViewState {
            copy(
                isRefreshing = true,
                accountId = authService.getSession()?.getName().orEmpty(),
                userId = authService.getUserId(),
                email = authService.getSession()?.getEmail().orEmpty(),
                isLoggedIn = authService.isLoggedIn(),
                isCustomBrand = BrandUtils.isCustomBrand(brand),
                hasMembershipBrand = BrandUtils.hasMemberships(brand),
                isLogbookConnected = false,
                avatarUrl = authService.getSession()?.getAvatarUrl().orEmpty(),
                isReferLinkEnabled = preferenceStore.isReferralEnabled(),
                numReferrals = preferenceStore.getReferralCount()
            )

        }


        // The three sources are zipped, so the success handler runs only once all three have
        // produced a value. it.first, it.second and it.third follow the argument order: purchases,
        // logbook token, menu items.
        addDisposable(
            Combiner.zip(
                packagesService.getPurchases(),
                authService.getLogbookToken(),
                userService.getMenuItems(),
                schedulers.mainThread()
            ).applySchedulers(schedulers).subscribe(
                {
                    // Purchases are mapped through PurchaseMapper and the menu's hasXPlay flag and
                    // items are copied, with isRefreshing cleared in the same update.
                    updateViewState {
                        copy(
                            membership = PurchaseMapper.map(it.first),
                            isLogbookConnected = it.second.logbook.user.id,
                            isRefreshing = false,
                            hasXPlay = it.third.menu.hasXPlay,
                            menuItems = it.third.menu.items
                        )
                    }
                }, { throwable ->
                    Logger.error(
                        "AccountDetailViewModel",
                        throwable,
                        "Error fetching account details"
                    )
                    // isRefreshing is cleared on failure too, otherwise the screen would stay in
                    // its refreshing state. The error is then shown using the ErrorHandler's
                    // message.
                    updateViewState {
                        copy(isRefreshing = false)
                    }
                    navigate(NavigationAction.DisplayError(errorHandler.toMessage(throwable)))
                }
            )
        )
    }

    /**
     * Only ResultEvent.Refresh is acted on, by reloading the details. Any other event is logged as
     * a warning and ignored. Each Refresh starts a new load and adds a new disposable.
     */
    private fun observeCommunicationBus() {
        addDisposable(
            communicationBus.events()
                .applySchedulers(schedulers)
                .subscribe({ resultEvent ->
                    if (resultEvent is ResultEvent.Refresh) {
                        loadAccountDetails()
                    } else {
                        Logger.warn(
                            "AccountDetailViewModel",
                            "Unhandled ResultEvent ($resultEvent)"
                        )
                    }
                }, Throwable::printStackTrace)
        )
    }

    /**
     * Each AccountEvent becomes a navigation to a screen named by a string, sometimes with an
     * argument such as the account id, session email, challenge data, referral or the event's
     * menu.
     */
    override fun onEvent(event: AccountEvent) {
        when (event) {
            is AccountEvent.BillingDetails -> navigate(NavigationAction.DisplayScreen("BILLING_DETAILS"))
            is AccountEvent.ManageFavorites -> navigate(NavigationAction.DisplayScreen("MANAGE_FAVORITES"))
            is AccountEvent.AccountSwitch -> {
                // Guests go to the guest studio switch with no analytics, and the return leaves
                // onEvent early.
                if (viewState.isGuest) {
                    navigate(NavigationAction.DisplayScreen("GUEST_STUDIO_SWITCH"))
                    return
                } else {
                    // The tap event carries the active studio converted through LocationMapper.
                    eventTracker.trackAnalyticsEvent(
                        StudioNameTap(
                            LocationMapper.toLocation(
                                authService.getActiveStudio()
                            )
                        )
                    )
                    navigate(
                        NavigationAction.DisplayScreen(
                            "ACCOUNT_SWITCH",
                            viewState.accountId
                        )
                    )
                }
            }

            is AccountEvent.MyMemberships -> {
                eventTracker.trackAnalyticsEvent(MembershipsTapEvent)
                navigate(NavigationAction.DisplayScreen("MY_MEMBERSHIPS"))
            }

            is AccountEvent.FendeTraSupport -> {
                eventTracker.trackAnalyticsEvent(FendeTraTap)
                navigate(NavigationAction.DisplayScreen("CLASS_POINTS_SUPPORT"))
            }

            is AccountEvent.BuyMemberships -> {
                eventTracker.trackAnalyticsEvent(BuyMembershipsTap)
                navigate(NavigationAction.DisplayScreen("BUY_MEMBERSHIPS"))
            }

            is AccountEvent.ShareApp -> {
                eventTracker.trackAnalyticsEvent(ShareAppTap)
                navigate(NavigationAction.DisplayScreen("SHARE_APP"))
            }

            is AccountEvent.Rewards -> {
                eventTracker.trackAnalyticsEvent(RewardsTap)
                navigate(NavigationAction.DisplayScreen("REWARDS"))
            }

            is AccountEvent.Logout -> {
                // A guest goes to the referral splash when referrals are enabled and to the auth
                // screen otherwise, both with PREVIOUS as the auth flow destination. A signed-in
                // user gets a logout tap recorded with the studio, then the LOGOUT screen.
                if (viewState.isGuest) {
                    navigate(
                        NavigationAction.DisplayScreen(
                            if (preferenceStore.isReferralEnabled()) {
                                "REFERRAL_SPLASH"
                            } else {
                                "AUTH"
                            },
                            NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                        )
                    )
                } else {
                    eventTracker.trackAnalyticsEvent(
                        LogoutTapEvent(
                            LocationMapper.toLocation(
                                authService.getActiveStudio()
                            )
                        )
                    )
                    navigate(NavigationAction.DisplayScreen("LOGOUT"))
                }
            }

            is AccountEvent.Logbook -> {
                eventTracker.trackAnalyticsEvent(LogbookTap)
                // When the view state marks the logbook as connected, loadLogbook starts and
                // navigation to LOGBOOK_DISCONNECTED follows at once without waiting for it.
                // Otherwise the LOGBOOK screen receives the session email, which is null when
                // there is no session.
                if (viewState.isLogbookConnected) {
                    loadLogbook()
                    navigate(NavigationAction.DisplayScreen("LOGBOOK_DISCONNECTED"))
                } else {
                    navigate(
                        NavigationAction.DisplayScreen(
                            "LOGBOOK",
                            authService.getSession()?.getEmail()
                        )
                    )
                }
            }

            is AccountEvent.LogbookError -> {
                // Details are reloaded on every logbook error. The error screen appears only when
                // the result message is non-null and non-empty, so a null or empty message
                // triggers only the reload.
                loadAccountDetails()
                event.result.message?.let {
                    if (it.isNotEmpty()) {
                        navigate(NavigationAction.DisplayScreen("LOGBOOK_ERROR"))
                    }
                }
            }

            is AccountEvent.PerformanceStats -> {
                eventTracker.trackAnalyticsEvent(AccountPerformanceStatsTap)
                navigate(NavigationAction.DisplayScreen("PERFORMANCE STATS"))
            }

            is AccountEvent.ReferFriend -> {
                eventTracker.trackAnalyticsEvent(ReferFriendTap)
                // Navigation requires a referral in the view state, but the screen receives the
                // referral carried by the event. With no referral in state, the tap is tracked and
                // nothing else happens.
                if (viewState.referral != null) {
                    navigate(
                        NavigationAction.DisplayScreen(
                            "REFER_A_FRIEND",
                            event.referral
                        )
                    )
                }
            }

            is AccountEvent.Xplus -> {
                navigate(NavigationAction.DisplayScreen("XPLUS"))
            }

            is AccountEvent.Challenges -> {
                navigate(NavigationAction.DisplayScreen("CHALLENGES", authService.getChallengeData()))
            }

            is AccountEvent.AdditionalMenu -> {
                navigate(NavigationAction.DisplayScreen("ADDITIONAL_MENU", event.menu))
            }
        }
    }

    /**
     * ANALYTICS_SCREEN_ID is the name passed to trackScreen in init.
     */
    companion object {
        const val ANALYTICS_SCREEN_ID = "Account Screen"
    }
}
