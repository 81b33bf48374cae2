package presentation

import com.cyvator.api.entities.PromoOffer
import com.cyvator.api.entities.response.MenuItem
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.profile.entities.LogbookDeeplinkParams
import io.reactivex.rxjava3.disposables.Disposable
import purchases.Membership
import util.SchedulersProvider

/** What the account screen shows. The fields below the constructor follow from those in it. */
data class AccountDetailState(
    val userId: String? = null,
    val isLoggedIn: Boolean = false,
    val isRefreshing: Boolean = false,
    val accountId: String = "",
    val email: String = "",
    val isCustomBrand: Boolean = false,
    val hasMembershipBrand: Boolean = false,
    val isLogbookConnected: Boolean = false,
    val avatarUrl: String = "",
    val isReferLinkEnabled: Boolean = false,
    val numReferrals: Int = 0,
    val membership: Membership? = null,
    val hasXPlay: Boolean = false,
    val referral: PromoOffer? = null,
    val menuItems: List<MenuItem> = emptyList()
) {
    /** Nobody is signed in: the screen offers sign-in. */
    val isGuest: Boolean get() = !isLoggedIn
    /**
     * Depends only on the brand, so guests see it too.
     */
    val canBuyMemberships: Boolean get() = hasMembershipBrand
    /** The default brand's members can link a logbook. */
    val hasLogbook: Boolean get() = isLoggedIn && !isCustomBrand
    /**
     * Needs both the flag and an offer; either one alone hides the referral.
     */
    val hasReferral: Boolean get() = isReferLinkEnabled && referral != null
    val promoOffer: PromoOffer? get() = referral
    val promoBanner: String? get() = referral?.banner
    /**
     * The avatar URL under another name.
     */
    val assetUrl: String get() = avatarUrl
    val planName: String? get() = membership?.planName
    /**
     * 0 when there is no membership.
     */
    val planMapCount: Int get() = membership?.planCount ?: 0
}

/** What the account screen asks of its view model. */
sealed class AccountEvent {
    object BillingDetails : AccountEvent()
    object ManageFavorites : AccountEvent()
    object AccountSwitch : AccountEvent()
    object MyMemberships : AccountEvent()
    object FendeTraSupport : AccountEvent()
    object BuyMemberships : AccountEvent()
    object ShareApp : AccountEvent()
    object Rewards : AccountEvent()
    /** Signs a member out; a guest is sent to sign in. */
    object Logout : AccountEvent()
    object Logbook : AccountEvent()
    /**
     * Carries the logbook link's result to report.
     */
    data class LogbookError(val result: LogbookDeeplinkParams) : AccountEvent()
    object PerformanceStats : AccountEvent()
    /**
     * Carries the offer to share.
     */
    data class ReferFriend(val referral: PromoOffer) : AccountEvent()
    object Xplus : AccountEvent()
    object Challenges : AccountEvent()
    /**
     * menu names the additional menu entry that was tapped.
     */
    data class AdditionalMenu(val menu: String) : AccountEvent()
}

/** The account screen's view model base: its state is changed by copying the current one. */
abstract class AccountBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<AccountDetailState, AccountEvent>(AccountDetailState(), schedulersProvider) {

    /**
     * Applies change to the current state, e.g. { copy(isRefreshing = true) }, and publishes the
     * result.
     */
    protected fun updateViewState(change: AccountDetailState.() -> AccountDetailState) =
        updateViewState(viewState.change())

    protected fun addDisposable(disposable: Disposable) {
        // Lets subclasses add their work to the base's subscriptions.
        disposable.addToSubscriptions()
    }
}
