/*
 * Drives a package purchase screen: events reach onEvent, which loads a package together with the
 * member's payment sources, applies promo and gift card codes, and submits the purchase. Each step
 * writes its outcome back by copying viewState through updateViewState. Each request uses the base
 * class schedulers and is registered with autoDispose. The packageId field, set by
 * PackageSelected, is shared by Retry, ApplyPromoCode and PurchasePackage. Promo, purchase and
 * add-payment events also need viewState.packageResponse, which only a successful loadPackage
 * sets; without it requireNotNull throws. A successful purchase posts PackagePurchased on the bus
 * and closes the screen.
 */
package app.purchase

import config.PaymentMethodConfig
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import de.PackageDtoMapper
import ge.BillingDetailsMapper
import hf.BasePurchaseViewModel
import hf.CodeState
import hf.PurchaseEvent
import og.CommunicationBusEvent
import og.CommunicationBusProvider
import org.joda.time.DateTime
import services.AuthService
import services.BrandService
import services.PackagesService
import services.brand
import services.studio
import analytics.AddPaymentMethodTapEvent
import analytics.ConfirmPurchaseTapEvent
import analytics.EventTracker
import analytics.PromoAddAttemptEvent
import analytics.PromoAddFailureEvent
import analytics.PromoAddSuccessEvent
import analytics.PurchaseFailure
import analytics.PurchaseSuccess
import mappers.LocationMapper
import tf.PackageDetailsMapper
import util.Logger
import util.SchedulersProvider
import rx.SingleZipper as PackageLoader
import rx.applyObservableSchedulers
import rx.applySchedulers

class PurchaseViewModel(
    schedulersProvider: SchedulersProvider,
    private val packagesService: PackagesService,
    private val brandService: BrandService,
    private val authService: AuthService,
    private val communicationBusProvider: CommunicationBusProvider,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : BasePurchaseViewModel(schedulersProvider) {

    /**
     * Stays empty until the first PackageSelected, so a Retry or promo request sent before that
     * passes the empty string to the service.
     */
    private var packageId: String = ""

    init {
        // The initial state takes its payment methods from the brand and its userId from the
        // session, which is null when there is no session.
        loadBillingSources()

        updateViewState(viewState.copy(
            paymentMethods = PaymentMethodConfig.map(brandService.brand),
            userId = authService.getSession()?.memberId
        ))
    }

    private fun resetBillingError() {
        // Clears the gift card response along with the code, so a later purchase sends no gift
        // card id or pin.
        updateViewState(viewState.copy(
            giftCardState = viewState.giftCardState.copy(
                code = "",
                isProcessing = false,
                isApplied = false,
                errorText = null
            ),
            giftCardResponse = null
        ))
    }

    private fun loadBillingSources() {
        // Listens for the whole life of the view model. The source marked default replaces
        // billingDetails, and if none is marked default, billingDetails becomes null. An error
        // goes to the empty handler and ends this subscription.
        communicationBusProvider
            .bus()
            .filter { it is CommunicationBusEvent.BillingSourcesLoaded }
            .map { it as CommunicationBusEvent.BillingSourcesLoaded }
            .applyObservableSchedulers(schedulers)
            .subscribe({ event ->
                val billingDetails = event.payload.paymentSources
                    .orEmpty()
                    .find { it.isDefault }
                    ?.let { BillingDetailsMapper.from(it) }

                updateViewState(viewState.copy(billingDetails = billingDetails))
            }, { })
            .autoDispose()
    }

    /**
     * A code that succeeds while blank counts as not applied. For example, an empty code clears
     * isApplied but still stores the response.
     */
    private fun fetchGiftCardDetails(code: String) {
        // Captured before the request so that a failure can put back the code shown before, not
        // the rejected one.
        val currentCode = viewState.giftCardState.code

        packagesService
            .giftCard(authService.studio.id, code)
            .applySchedulers(schedulers)
            .doOnSubscribe {
                // Shows the new code and the processing flag as soon as the request is subscribed.
                updateViewState(viewState.copy(
                    giftCardState = viewState.giftCardState.copy(
                        code = code,
                        isProcessing = true,
                        errorText = null
                    )
                ))
            }
            .subscribe({ response ->
                updateViewState(viewState.copy(
                    giftCardState = viewState.giftCardState.copy(
                        isProcessing = false,
                        isApplied = !code.isBlank(),
                        errorText = null
                    ),
                    giftCardResponse = response
                ))
            }, {
                // On failure the previous code and its applied flag come back. For example, if
                // "ABC" was applied and "XYZ" fails, the state returns to "ABC" with isApplied
                // true plus the error text. giftCardResponse is left unchanged.
                Logger.error("PurchaseViewModel", it, "Error fetching Gift card details")

                updateViewState(viewState.copy(
                    giftCardState = viewState.giftCardState.copy(
                        code = currentCode,
                        isProcessing = false,
                        isApplied = !currentCode.isBlank(),
                        errorText = errorHandler.messageFor(it)
                    )
                ))
            })
            .autoDispose()
    }

    /**
     * The package is read before the request, so the attempt, success and failure events all
     * report the package as it was when the code was entered.
     */
    private fun applyPromoCode(packageId: String, promoCode: String) {
        val currentCode = viewState.packageState.code
        // Throws if no package has been loaded yet.
        val packageResponse = requireNotNull(viewState.packageResponse)
        val pkg = packageResponse.pkg

        eventTracker.trackAnalyticsEvent(
            PromoAddAttemptEvent(
                PackageDetailsMapper.from(pkg)
            )
        )

        packagesService
            .applyPromo(packageId, authService.studio.id, promoCode)
            .applySchedulers(schedulers)
            .doOnSubscribe {
                updateViewState(viewState.copy(
                    packageState = viewState.packageState.copy(
                        code = promoCode,
                        isProcessing = true,
                        errorText = null
                    )
                ))
            }
            .subscribe({ response ->
                eventTracker.trackAnalyticsEvent(
                    PromoAddSuccessEvent(
                        PackageDetailsMapper.from(pkg)
                    )
                )
                // On success the response replaces packageResponse, so the shown package reflects
                // the promo. The error text was already cleared when the request started.
                updateViewState(viewState.copy(
                    packageResponse = response,
                    packageState = viewState.packageState.copy(
                        isProcessing = false,
                        isApplied = !promoCode.isBlank()
                    )
                ))
            }, {
                Logger.error("PurchaseViewModel", it, "Error applying promo code for package id $packageId")
                eventTracker.trackAnalyticsEvent(
                    PromoAddFailureEvent(
                        PackageDetailsMapper.from(pkg)
                    )
                )

                // On failure packageResponse is left unchanged. Only the code state is rolled
                // back, the same way as for gift cards.
                updateViewState(viewState.copy(
                    packageState = viewState.packageState.copy(
                        code = currentCode,
                        isProcessing = false,
                        isApplied = !currentCode.isBlank(),
                        errorText = errorHandler.messageFor(it)
                    )
                ))
            })
            .autoDispose()
    }

    /**
     * result.first is the package and result.second holds the payment sources. Only the first
     * emission of paymentSources is used, and firstOrError turns an empty stream into an error.
     */
    private fun loadPackage(packageId: String) {
        PackageLoader
            .zip(
                packagesService.loadPackage(packageId, authService.studio.id),
                authService.paymentSources.firstOrError(),
                schedulers.io()
            )
            .applySchedulers(schedulers)
            .subscribe({ result ->
                val billingDetails = result.second.paymentSources
                    .orEmpty()
                    .find { it.isDefault }
                    ?.let { BillingDetailsMapper.from(it) }

                updateViewState(viewState.copy(
                    isLoading = false,
                    packageResponse = result.first,
                    billingDetails = billingDetails
                ))
            }, {
                // Retry clears packageError and sets isLoading back to true before calling this
                // again.
                Logger.error("PurchaseViewModel", it, "Error fetching package for package id $packageId")
                updateViewState(viewState.copy(
                    isLoading = false,
                    packageError = errorHandler.messageFor(it)
                ))
            })
            .autoDispose()
    }

    /**
     * The expiry check runs only when the billing details have both a card type and an expiration
     * date; otherwise the purchase goes ahead without it.
     */
    private fun purchasePackage(message: String) {
        if (viewState.billingDetails?.cardType != null) {
            viewState.billingDetails?.expirationDate?.let { expiryDate ->
                // Expiry is stored as "month/year"
                val expiryYear = expiryDate.substring(3).toIntOrNull() ?: 0
                // For "07/2025", everything from index 3 gives year 2025, and the text before the
                // slash gives month 7. A part that does not parse becomes 0.
                val expiryMonth = expiryDate.substring(0, expiryDate.indexOf("/")).toIntOrNull() ?: 0
                val now = DateTime.now()

                // A card stays valid through its whole expiry month. In July 2025, "07/2025"
                // passes; from August the error message is shown and no request is sent.
                if (now.year > expiryYear || (now.year == expiryYear && now.monthOfYear > expiryMonth)) {
                    navigate(NavigationAction.DisplayError(message))
                    return
                }
            }
        }

        val packageResponse = requireNotNull(viewState.packageResponse)
        val location = authService.studio

        eventTracker.trackAnalyticsEvent(
            ConfirmPurchaseTapEvent(
                LocationMapper.from(location),
                PackageDetailsMapper.from(packageResponse.pkg)
            )
        )
        // isPurchasing is reset only on failure, because success closes the screen.
        updateViewState(viewState.copy(isPurchasing = true))

        // The promo and gift card codes come from the current state. The gift card id and pin come
        // from the last successful lookup and are null if there was none.
        packagesService
            .purchase(
                packageId,
                packageResponse.details.packageType.id.toString(),
                viewState.packageState.code,
                viewState.giftCardState.code,
                viewState.giftCardResponse?.card?.id,
                viewState.giftCardResponse?.card?.pin
            )
            .applySchedulers(schedulers)
            .subscribe({
                eventTracker.trackAnalyticsEvent(
                    PurchaseSuccess(
                        LocationMapper.from(location),
                        PackageDetailsMapper.from(packageResponse.pkg)
                    )
                )
                // Posted before closing, so bus listeners learn of the purchase. The screen then
                // closes with result code 0 and the location.
                communicationBusProvider.post(CommunicationBusEvent.PackagePurchased(packageResponse.pkg))
                navigate(NavigationAction.CloseScreenWithResults(0, location))
            }, {
                Logger.error("PurchaseViewModel", it, "Error purchasing package with id $packageId")

                eventTracker.trackAnalyticsEvent(
                    PurchaseFailure(
                        LocationMapper.from(location),
                        PackageDetailsMapper.from(packageResponse.pkg)
                    )
                )

                // The failure is shown through an error navigation, not stored in the view state.
                val errorMessage = errorHandler.readableMessage(it)
                updateViewState(viewState.copy(isPurchasing = false))
                navigate(NavigationAction.DisplayError(errorMessage))
            })
            .autoDispose()
    }

    override fun onEvent(event: PurchaseEvent) {
        when (event) {
            is PurchaseEvent.PackageSelected -> {
                // Selecting the package that is already selected does nothing, so the loaded
                // package and any applied promo stay as they are.
                if (packageId != event.id) {
                    packageId = event.id
                    // A promo code was priced for the package before: the new one is shown and bought without it.
                    updateViewState(viewState.copy(packageState = CodeState()))

                    loadPackage(event.id)
                }
            }
            is PurchaseEvent.Retry -> {
                // Reloads the last selected package and shows loading again.
                updateViewState(viewState.copy(isLoading = true, packageError = null))

                loadPackage(packageId)
            }
            is PurchaseEvent.ApplyPromoCode -> applyPromoCode(packageId, event.code)
            is PurchaseEvent.FetchGiftCardDetails -> fetchGiftCardDetails(event.code)
            is PurchaseEvent.ResetBillingError -> resetBillingError()
            is PurchaseEvent.SetSubmitting -> updateViewState(viewState.copy(isSubmitting = event.value))
            is PurchaseEvent.PurchasePackage -> purchasePackage(event.message)
            is PurchaseEvent.AddBankPaymentMethod -> {
                // Both add-payment events send the same tap event and differ only in the screen
                // name. Both require a loaded package.
                eventTracker.trackAnalyticsEvent(
                    AddPaymentMethodTapEvent(
                        LocationMapper.from(authService.studio),
                        PackageDetailsMapper.from(requireNotNull(viewState.packageResponse).pkg)
                    )
                )

                // The package is converted to a DTO and passed as the payload of the payment
                // method screen.
                val packagePayload = PackageDtoMapper.from(requireNotNull(viewState.packageResponse).pkg)
                navigate(NavigationAction.DisplayScreen("add_bank_payment_method", packagePayload))
            }
            is PurchaseEvent.AddCreditPaymentMethod -> {
                eventTracker.trackAnalyticsEvent(
                    AddPaymentMethodTapEvent(
                        LocationMapper.from(authService.studio),
                        PackageDetailsMapper.from(requireNotNull(viewState.packageResponse).pkg)
                    )
                )

                val packagePayload = PackageDtoMapper.from(requireNotNull(viewState.packageResponse).pkg)
                navigate(NavigationAction.DisplayScreen("add_credit_payment_method", packagePayload))
            }
        }
    }

    /**
     * Returns the empty string until a package has been selected.
     */
    fun getPackageId(): String = packageId

    companion object
}
