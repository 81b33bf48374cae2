package viewmodels

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel
import services.XpassService
import util.Logger
import util.SchedulersProvider
import widgets.PromoInputView

/**
 * Buying an Xpass plan: the plan with its totals and tax as the server prices it, the member and
 * their card, a promo code (applied, refused or taken off), the terms, whether to save the card, and
 * the purchase, which charges the card.
 */
class XpassPurchaseViewModel(
    private val xpassService: XpassService,
    schedulers: SchedulersProvider,
    private val termsUrl: String
) : XpassBaseViewModel(schedulers), PromoInputView.InputViewListener {

    val planEvent = LiveEvent<XpassPurchaseModel>()
    val promoResetEvent = LiveEvent<Void?>()
    val userEvent = LiveEvent<XpassUserModel>()
    val applyPromoEvent = LiveEvent<XpassPurchaseModel>()
    val promoErrorEvent = LiveEvent<String>()
    val checkEvent = LiveEvent<Boolean>()
    val closeEvent = LiveEvent<Void?>()
    val addCardEvent = LiveEvent<Void?>()
    val urlEvent = LiveEvent<String>()
    val purchaseSuccessEvent = LiveEvent<Void?>()
    val purchaseErrorEvent = LiveEvent<Void?>()
    val plansErrorEvent = LiveEvent<String>()
    val loadingEvent = MutableLiveData<Boolean>()
    val promoClearEvent = LiveEvent<Void?>()

    private lateinit var purchase: XpassPurchaseModel
    private var promoInput = ""
    private var saveCard = false

    fun start(model: XpassPurchaseModel) {
        purchase = model
        quote(null) { planEvent.value = it }
        load(xpassService.getPurchaser(), onError = { Logger.d("No member to buy: ${it.message}") }) { userEvent.value = it }
    }

    override fun onInputChanged(text: String) {
        promoInput = text
    }

    fun onApplyPromo() {
        if (promoInput.isBlank()) return
        load(xpassService.quotePlan(purchase.selectedPlan, promoInput), loadingEvent, onError = { promoErrorEvent.value = it.message ?: promoInput }) {
            purchase = it
            applyPromoEvent.value = it
        }
    }

    fun onPromoSubmitted() = Logger.d("Promo code submitted")

    /** Takes the promo code off: an empty field, and the plan priced without it. */
    fun clearPromo() {
        promoInput = ""
        promoClearEvent.call()
        if (::purchase.isInitialized && purchase.promoCode != null) {
            promoResetEvent.call()
            quote(null) { planEvent.value = it }
        }
    }

    fun setSaveCard(checked: Boolean) {
        saveCard = checked
        checkEvent.value = checked
    }

    /** Buys the plan with the member's card; without a card, asks for one. */
    fun onPrimary() {
        if (purchase.card.number.isEmpty()) return addCardEvent.call()
        loadingEvent.value = true
        run(xpassService.purchasePlan(purchase, saveCard), onError = {
            loadingEvent.value = false
            Logger.d("Purchase declined: ${it.message}")
            purchaseErrorEvent.value = null
        }) {
            loadingEvent.value = false
            purchaseSuccessEvent.value = null
        }
    }

    fun onAddCard() = addCardEvent.call()

    fun onTerms() {
        urlEvent.value = termsUrl
    }

    fun onBack() = closeEvent.call()

    private fun quote(promoCode: String?, onQuoted: (XpassPurchaseModel) -> Unit) =
        load(xpassService.quotePlan(purchase.selectedPlan, promoCode), loadingEvent, onError = { plansErrorEvent.value = it.message ?: "" }) {
            purchase = it
            onQuoted(it)
        }
}
