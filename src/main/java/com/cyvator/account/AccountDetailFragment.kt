/*
 * Shows an account screen as a vertical list of menu entries chosen from login status, guest
 * status, brand features and flags in the view-model state. Each new AccountDetailState reaches
 * onViewStateUpdate, which fills the data-binding fields and rebuilds the whole list through
 * buildMenu. A tap on an entry goes to onActionClick. That either navigates at once or sends an
 * AccountDetailEvent to the view model. Returned NavigationAction values are mapped by screen name
 * in onNavigationAction to a destination, snackbar, dialog or share chooser. onViewReady wires the
 * list to the shared adapter and attaches the snackbar helper that every message method uses.
 */
package com.cyvator.account

import presentation.AccountEvent as AccountDetailEvent
import presentation.AccountDetailState
import app.account.AccountDetailViewModel
import adapters.ActionsAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import config.BrandUtils
import app.BuildConfig
import app.MainGraphDirections
import app.R
import app.binding.FragmentBindingDelegate
import brand.hasChallenges
import brand.hasClassPointsSupport
import brand.hasOnDemand
import brand.hasRewards
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.MessageDialog
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.AbstractFragment as MvpFragment
import com.cyvator.core.mvp.NavigationAction as ScreenAction
import com.cyvator.core.profile.entities.LogbookDeeplinkParams
import databinding.FragmentAccountDetailBinding
import extensions.addDivider
import extensions.getDrawableCompat
import extensions.openEmail
import viewmodel.ViewModelFactory
import handlers.AccountDetailHandler
import icons.AccountIcons
import items.AccountDetailItem
import messages.SnackbarHelper
import services.AuthService
import services.BrandService
import wrappers.AccountDetailAction
import wrappers.AccountDetailType

/**
 * Fragment for the account screen, built with its collaborators passed in. authService decides
 * whether any menu is shown at all. brandService gates the class-points entry. viewModelFactory is
 * only handed to the lazy viewModels delegate, so the view model is created on first access and
 * scoped to this fragment.
 */
class AccountDetailFragment(
    private val authService: AuthService,
    private val brandService: BrandService,
    viewModelFactory: ViewModelFactory<AccountDetailViewModel>
) : MvpFragment<AccountDetailState, AccountDetailEvent>(), AccountDetailHandler {
    override val logTag: String
        get() = "AccountDetailFragment"
    /**
     * Created once per fragment instance; onViewReady attaches it to the list and buildMenu
     * replaces its items on every state update.
     */
    private val adapter = ActionsAdapter()
    private val accountIcons = AccountIcons()
    /**
     * Shared by every snackbar message in this class; it only gets a context and lifecycle
     * observer in onViewReady.
     */
    private val snackbarHelper = SnackbarHelper(false)
    override val viewModel: AccountDetailViewModel by viewModels { viewModelFactory }
    /**
     * Short alias for the base class's sendEvent, used for every event this screen sends to the
     * view model.
     */
    private fun sendAction(event: AccountDetailEvent) = sendEvent(event)

    override val binding: FragmentAccountDetailBinding by FragmentBindingDelegate(R.layout.fragment_account_detail)

    private fun showInfoMessage() {
        snackbarHelper.show(getString(R.string.account_info_message))
    }

    /**
     * Rebuilds the full list from scratch on each call, so entries never pile up across state
     * updates, and the order of the appends is the display order. If the user is logged out, the
     * list stays empty and the adapter is cleared. Example: a guest, on a brand with only
     * on-demand enabled, with no server items, canBuyMemberships false and hasReferral false, gets
     * ON_DEMAND, FIND_STUDIO, SHARE.
     */
    private fun buildMenu(state: AccountDetailState) {
        val menuItemList = mutableListOf<AccountDetailItem>()

        if (!authService.isLoggedOut()) {
            // Server-supplied entries come first and carry no icon. Their link is stored as the
            // action's data, which onActionClick later casts to String for the AdditionalMenu
            // event.
            state.menuItems.forEach {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        type = AccountDetailType.ADDITIONAL_ITEM,
                        title = it.title,
                        icon = null,
                        description = it.description,
                        data = it.link,
                    ),
                    ::onActionClick
                )
            }

            if (BrandUtils.currentBrand().hasOnDemand()) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.ON_DEMAND,
                        getString(R.string.on_demand),
                        R.drawable.ic_on_demand,
                    ),
                    ::onActionClick
                )
            }

            if (!state.isGuest && BrandUtils.currentBrand().hasChallenges()) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.CHALLENGES,
                        getString(R.string.challenges),
                        R.drawable.ic_challenges,
                    ),
                    ::onActionClick
                )
            }

            if (state.canBuyMemberships) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.BUY_MEMBERSHIPS,
                        getString(R.string.buy_memberships),
                        accountIcons.buyMembershipsIcon()
                    ),
                    ::onActionClick
                )
            }

            // Added for every logged-in user, guest or not.
            menuItemList += AccountDetailItem(
                AccountDetailAction(
                    AccountDetailType.FIND_STUDIO,
                    getString(R.string.find_studio),
                    accountIcons.findStudioIcon()
                ),
                ::onActionClick
            )

            if (!state.isGuest) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.MY_MEMBERSHIPS,
                        getString(R.string.my_memberships),
                        accountIcons.myMembershipsIcon(),
                    ),
                    ::onActionClick
                )
            }


            if (!state.isGuest && brandService.currentBrand().hasClassPointsSupport()) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.CLASS_POINTS_SUPPORT,
                        getString(R.string.class_points_support),
                        accountIcons.fendeTraIcon(),
                    ),
                    ::onActionClick
                )
            }

            // Everything in this block needs a non-guest user: billing, personal details,
            // notifications and, when enabled, performance stats and logbook.
            if (!state.isGuest) {
                    // Performance stats is listed only in non-debug builds.
                    if (!BuildConfig.DEBUG) {
                        menuItemList += AccountDetailItem(
                            AccountDetailAction(
                                AccountDetailType.PERFORMANCE_STATS,
                                getString(R.string.performance_stats),
                                accountIcons.performanceStatsIcon(),
                            ),
                            ::onActionClick
                        )
                    }
                    menuItemList += AccountDetailItem(
                        AccountDetailAction(
                            AccountDetailType.BILLING,
                            getString(R.string.billing),
                            accountIcons.billingIcon(),
                        ),
                        ::onActionClick
                    )

                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.PERSONAL_DETAILS,
                        getString(R.string.personal_details),
                        accountIcons.personalDetailsIcon(),
                    ),
                    ::onActionClick
                )

                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.NOTIFICATIONS,
                        getString(R.string.notifications),
                        accountIcons.notificationsIcon(),
                    ),
                    ::onActionClick
                )

                if (state.hasLogbook) {
                    // The logbook entry's title is logbook_format filled with "(connected)" when
                    // connected, or with an empty string otherwise.
                    val description =
                        if (state.isLogbookConnected) getString(R.string.logbook_format, "(connected)")
                        else getString(R.string.logbook_format, "")
                    menuItemList += AccountDetailItem(
                        AccountDetailAction(
                            AccountDetailType.LOGBOOK,
                            description,
                            R.drawable.ic_logbook
                        ),
                        ::onActionClick
                    )
                }
            }


            menuItemList += AccountDetailItem(
                AccountDetailAction(
                    AccountDetailType.SHARE,
                    getString(R.string.share_app),
                    accountIcons.shareIcon(),
                ),
                ::onActionClick
            )


            // Rewards needs a non-empty rewards_message string, a non-guest user and a brand with
            // rewards. That same string is what showRewardsMessage displays.
            if(getString(R.string.rewards_message).isNotEmpty() && !state.isGuest && BrandUtils.currentBrand().hasRewards()) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.REWARDS,
                        getString(R.string.rewards),
                        accountIcons.shareIcon(),
                    ),
                    ::onActionClick
                )
            }

            if (!state.isGuest) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.FAVORITES,
                        getString(R.string.favorites),
                        accountIcons.favoritesIcon(),
                    ),
                    ::onActionClick
                )
            }

            // state.promoOffer rides along as the action's data. onActionClick casts it back to
            // PromoOffer for the referral event.
            if (state.hasReferral) {
                menuItemList += AccountDetailItem(
                    AccountDetailAction(
                        AccountDetailType.REFERRAL,
                        getString(R.string.refer_a_friend),
                        R.drawable.ic_referral,
                        state.promoOffer
                    ),
                    ::onActionClick
                )
            }
        }

        // Hands the adapter the freshly built list, replacing whatever it showed before.
        adapter.setItems(menuItemList, true)
    }

    private fun navigateToFindStudio() {
        navigate(AccountDetailFragmentDirections.actionToFindStudio())
    }

    /**
     * Both logbook dialogs are shown on the parent fragment manager with request code 0.
     */
    private fun showLogbookDisconnectedDialog() {
        MessageDialog.show(
            title = getString(R.string.logbook_disconnected_title),
            description = getString(R.string.logbook_disconnected_message),
            actionText = getString(R.string.logbook_disconnected_action),
            manager = parentFragmentManager,
            requestCode = 0,
        )
    }

    private fun showLogbookErrorDialog() {
        MessageDialog.show(
            title = getString(R.string.logbook_error_title),
            description = getString(R.string.logbook_error_message),
            actionText = getString(R.string.logbook_error_action),
            manager = parentFragmentManager,
            requestCode = 0,
        )
    }

    private fun navigateToChallenges(url: String) {
        navigate(AccountDetailFragmentDirections.actionToChallenges(url))
    }

    private fun showFendeTraMessage() {
        snackbarHelper.show(getString(R.string.class_points_support_message))
    }

    private fun navigateToPersonalDetails() {
        navigate(AccountDetailFragmentDirections.actionToPersonalDetails())
    }

    private fun navigateToNotifications() {
        navigate(AccountDetailFragmentDirections.actionToNotifications())
    }

    private fun navigateToBuyMemberships() {
        navigate(AccountDetailFragmentDirections.actionToBuyMemberships())
    }

    private fun navigateToPerformanceStats() {
        navigate(AccountDetailFragmentDirections.actionToPerformanceStats())
    }

    /**
     * Does not navigate itself. It sends a ReferFriend event with the offer, and the screen change
     * is left to the view model. onNavigationAction handles the REFERRAL_SPLASH and REFER_A_FRIEND
     * destinations.
     */
    private fun navigateToReferral(offer: com.cyvator.api.entities.PromoOffer) {
        sendAction(AccountDetailEvent.ReferFriend(offer))
    }

    private fun showXplusMessage() {
        snackbarHelper.show(getString(R.string.xplus_message))
    }


    // Routes a clicked menu entry to its screen or view model event.
    private fun onActionClick(item: AccountDetailAction) {
        // FIND_STUDIO, PERSONAL_DETAILS and NOTIFICATIONS navigate directly. Every other type
        // becomes a view-model event, whose outcome returns through onNavigationAction.
        when (item.type) {
            AccountDetailType.BUY_MEMBERSHIPS -> sendAction(
                AccountDetailEvent.BuyMemberships
            )

            AccountDetailType.FIND_STUDIO -> navigateToFindStudio()


            AccountDetailType.MY_MEMBERSHIPS -> sendAction(
                AccountDetailEvent.MyMemberships
            )

            AccountDetailType.CLASS_POINTS_SUPPORT -> sendAction(
                AccountDetailEvent.FendeTraSupport
            )

            AccountDetailType.PERFORMANCE_STATS -> sendAction(
                AccountDetailEvent.PerformanceStats
            )

            AccountDetailType.BILLING -> sendAction(
                AccountDetailEvent.BillingDetails
            )

            AccountDetailType.PERSONAL_DETAILS -> navigateToPersonalDetails()

            AccountDetailType.NOTIFICATIONS -> navigateToNotifications()

            AccountDetailType.LOGBOOK -> sendAction(
                AccountDetailEvent.Logbook
            )

            AccountDetailType.SHARE -> sendAction(
                AccountDetailEvent.ShareApp
            )

            AccountDetailType.REWARDS -> sendAction(
                AccountDetailEvent.Rewards
            )

            AccountDetailType.FAVORITES -> sendAction(
                AccountDetailEvent.ManageFavorites
            )

            AccountDetailType.REFERRAL -> navigateToReferral(item.data as PromoOffer)

            AccountDetailType.ON_DEMAND -> sendAction(
                AccountDetailEvent.Xplus
            )

            AccountDetailType.CHALLENGES -> sendAction(
                AccountDetailEvent.Challenges
            )

            // The data here is the link stored for server-supplied entries in buildMenu.
            AccountDetailType.ADDITIONAL_ITEM -> sendAction(
                AccountDetailEvent.AdditionalMenu(item.data as String)
            )
        }
    }

    /**
     * Links starting with "mailto:" have that text removed and the rest passed to openEmail. Note
     * that replace drops every occurrence, not just the prefix. Any other link is only shown as
     * snackbar text, not opened.
     */
    private fun openAdditionalMenu(url: String) {
        if (url.startsWith("mailto:")) {
            openEmail(url.replace("mailto:", ""))
        } else
            snackbarHelper.show(url)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showLogbookMessage(email: String) {
        // The logbook_message string is formatted with the email value taken from the navigation
        // action's data.
        snackbarHelper.show(getString(R.string.logbook_message, email))
    }

    private fun showRewardsMessage() {
        snackbarHelper.show(getString(R.string.rewards_message))
    }

    /**
     * Builds a plain-text ACTION_SEND intent carrying share_app_text and opens the system chooser
     * with an empty title, so the user picks the target app.
     */
    private fun shareApp() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text))
            type = "text/plain"
        }

        startActivity(Intent.createChooser(sendIntent, ""))
    }



    /**
     * Runs the base-class update first, then pushes the state's header fields into the binding,
     * and finally rebuilds the menu. This means every state change, including a flag that affects
     * only one entry, redraws the whole list.
     */
    override fun onViewStateUpdate(state: AccountDetailState) {
        super.onViewStateUpdate(state)
        binding.apply {
            // The binding variable named user receives the guest flag.
            user = state.isGuest
            assetUrl = state.assetUrl
            planName = state.planName
            planMapCount = state.planMapCount
            promoOffer = state.promoBanner
            appVersion = getString(R.string.version_label) + " 3.13.14 (108857)"
        }
        buildMenu(state)
    }

    override fun getRequiredView(): View
        = binding.rootLayout


    /**
     * Only DisplayScreen actions are handled here, matched on the exact screen-name string.
     * Unknown names and other action kinds fall through to the base class. The data cast depends
     * on the name: REFER_A_FRIEND expects a nullable PromoOffer, ACCOUNT_SWITCH a String and AUTH
     * NavigationParams. Any other type there throws ClassCastException.
     */
    override fun onNavigationAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.DisplayScreen -> {
                when (action.screenName) {
                    "REFERRAL_SPLASH" -> {
                        navigate(AccountDetailFragmentDirections.actionToReferralSplash())
                    }

                    "REFER_A_FRIEND" -> {
                        navigate(AccountDetailFragmentDirections.actionToReferAFriend(action.data as PromoOffer?))
                    }

                    "BUY_MEMBERSHIPS" -> {
                        navigateToBuyMemberships()
                    }

                    "MY_MEMBERSHIPS" -> {
                        navigate(AccountDetailFragmentDirections.actionToMyMemberships())
                    }

                    "GUEST_STUDIO_SWITCH" -> {
                        navigate(AccountDetailFragmentDirections.actionToStudioSwitch())
                    }

                    "ACCOUNT_SWITCH" -> {
                        navigate(AccountDetailFragmentDirections.actionToAccountSwitch(action.data as String))
                    }

                    "CHALLENGES" -> {
                        // toString() on the nullable data turns a null into the text "null" rather
                        // than failing. The same applies to ADDITIONAL_MENU and LOGBOOK below.
                        navigateToChallenges(action.data.toString())
                    }

                    "LOGOUT" -> {
                        navigate(AccountDetailFragmentDirections.actionToLogout())
                    }

                    "AUTH" -> {
                        // Uses the main graph's directions rather than this fragment's, so
                        // authentication is reached from the top-level graph.
                        navigate(MainGraphDirections.actionToAuth(action.data as NavigationParams))
                    }

                    "ADDITIONAL_MENU" -> {
                        openAdditionalMenu(action.data.toString())
                    }

                    "LOGBOOK" -> {
                        showLogbookMessage(action.data.toString())
                    }

                    "LOGBOOK_DISCONNECTED" -> {
                        showLogbookDisconnectedDialog()
                    }

                    "LOGBOOK_ERROR" -> {
                        showLogbookErrorDialog()
                    }

                    "CLASS_POINTS_SUPPORT" -> {
                        showFendeTraMessage()
                    }

                    "PERFORMANCE STATS" -> {
                        navigateToPerformanceStats()
                    }

                    "REWARDS" -> {
                        showRewardsMessage()
                    }

                    "XPLUS" -> {
                        showXplusMessage()
                    }

                    "SHARE_APP" -> {
                        shareApp()
                    }

                    "MANAGE_FAVORITES" -> {
                        navigate(AccountDetailFragmentDirections.actionToManageFavorites())
                    }

                    "BILLING_DETAILS" -> {
                        navigate(AccountDetailFragmentDirections.actionToBillingDetails())
                    }

                    else -> {
                        super.onNavigationAction(action)
                    }
                }
            }

            else -> super.onNavigationAction(action)
        }
    }


    /**
     * Public entry point for a logbook deep link. The params are wrapped in a LogbookError event
     * for the view model rather than handled here.
     */
    fun onLogbookDeeplink(params: LogbookDeeplinkParams) {
        sendAction(AccountDetailEvent.LogbookError(params))
    }

    /**
     * The base-class setup runs first, then the list gets a vertical LinearLayoutManager and the
     * shared adapter. Without these, items set by buildMenu would not be displayed.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.apply {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
            // A vertical divider drawn with R.drawable.divider separates the rows.
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            dividerItemDecoration.setDrawable(requireContext().getDrawableCompat(R.drawable.divider))
            list.addDivider(dividerItemDecoration)

            // Gives the layout this fragment as its AccountDetailHandler, so bound handler calls
            // reach onSignInClick and onStudioSelected.
            handler = this@AccountDetailFragment
            infoBtn.setOnClickListener { showInfoMessage() }
        }
        // The helper is attached to the context before its lifecycle observer is added. All
        // snackbar messages in this class go through it.
        snackbarHelper.attach(requireContext())
        snackbarHelper.addLifecycleObserver()
    }

    /**
     * The sign-in action from the layout is sent to the view model as the Logout event.
     */
    override fun onSignInClick() {
        sendAction(
            AccountDetailEvent.Logout
        )
    }

    override fun onStudioSelected(studioName: String) {
        // Only the AccountSwitch event is sent. The view model supplies the String data that
        // ACCOUNT_SWITCH navigation casts in onNavigationAction.
        sendAction(AccountDetailEvent.AccountSwitch)
    }
}
