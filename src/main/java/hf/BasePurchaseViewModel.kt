package hf

import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageResponse
import com.cyvator.core.mvp.BaseViewModel
import config.PaymentMethod
import ge.BillingDetails
import io.reactivex.rxjava3.disposables.Disposable
import util.SchedulersProvider

/** A promo code or gift card code as entered, and whether it is being checked or applied. */
data class CodeState(
    val code: String = "",
    val isProcessing: Boolean = false,
    val isApplied: Boolean = false,
    val errorText: String? = null
)

/**
 * What the purchase screen shows: the package priced for the member (or why it could not be
 * loaded), the codes, the default payment source and how the brand lets members pay.
 */
data class PurchaseViewState(
    val isLoading: Boolean = true,
    val packageResponse: PackageResponse? = null,
    val packageError: String? = null,
    val packageState: CodeState = CodeState(),
    val giftCardState: CodeState = CodeState(),
    val giftCardResponse: GiftCardResponse? = null,
    val billingDetails: BillingDetails? = null,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val userId: String? = null,
    val isSubmitting: Boolean = false,
    val isPurchasing: Boolean = false
)

/** What the purchase screen tells its view model. */
sealed class PurchaseEvent {
    /**
     * The state starts with isLoading true, before this event has been sent.
     */
    data class PackageSelected(val id: String) : PurchaseEvent()
    object Retry : PurchaseEvent()
    data class ApplyPromoCode(val code: String) : PurchaseEvent()
    /**
     * Both code events carry the text as entered, without trimming.
     */
    data class FetchGiftCardDetails(val code: String) : PurchaseEvent()
    object ResetBillingError : PurchaseEvent()
    data class SetSubmitting(val value: Boolean) : PurchaseEvent()
    /** Buys the package; message is shown instead when the default card has expired. */
    data class PurchasePackage(val message: String) : PurchaseEvent()
    object AddBankPaymentMethod : PurchaseEvent()
    object AddCreditPaymentMethod : PurchaseEvent()
}

/** The base of the package purchase view model. */
abstract class BasePurchaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PurchaseViewState, PurchaseEvent>(PurchaseViewState(), schedulersProvider) {

    /** Keeps the request's subscription until the view model is cleared. */
    protected fun Disposable.autoDispose() {
        addToSubscriptions()
    }
}
