package hk

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import services.XpassService
import util.SchedulersProvider

/**
 * The Xpass offer: shows the offer of the plans it is given (or loads them), redeems it into the
 * purchase of its plan, or asks for a card when the member has none; a guest sees the login link.
 */
class XpassOfferPromoViewModel(
    private val xpassService: XpassService,
    schedulers: SchedulersProvider,
    private val brand: String
) : XpassBaseViewModel(schedulers) {

    val offerPromo = MutableLiveData<OfferPromoModel>()
    val closeEvent = LiveEvent<Void?>()
    val showCard = LiveEvent<Void?>()
    val purchase = LiveEvent<XpassPurchaseModel>()
    val errorRedeem = LiveEvent<String>()
    val loginTap = LiveEvent<String>()
    val loginVisibility = MutableLiveData<Boolean>()

    /** Shows [plans]' offer; without plans, the server's. */
    fun setPlans(plans: XpassPlansListModel?) {
        // Given plans without an offer leave the shown offer as it was, and no load runs then.
        if (plans != null) plans.offer?.let { offerPromo.value = it }
        else load(xpassService.getPlans()) { loaded -> loaded.offer?.let { offerPromo.value = it } }
        // Runs every time plans are set: a failed purchaser lookup shows the login link, a success
        // hides it.
        load(xpassService.getPurchaser(), onError = { loginVisibility.value = true }) { loginVisibility.value = false }
    }

    fun redeem(offerId: String) {
        // An error without a message shows the fixed text instead.
        load(xpassService.redeemOffer(offerId), onError = { errorRedeem.value = it.message ?: "This offer could not be redeemed." }) {
            // An empty card number asks for a card instead of opening the purchase.
            if (it.card.number.isEmpty()) showCard.value = null else purchase.value = it
        }
    }

    fun login() {
        // Sends the brand given at construction to whoever observes loginTap.
        loginTap.value = brand
    }

    fun close() = closeEvent.call()

    /** Requests still running when the screen stops are dropped. */
    fun onStop() = disposables.clear()
}
