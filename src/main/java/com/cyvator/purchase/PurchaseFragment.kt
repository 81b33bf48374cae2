/*
 * Drives a purchase through PurchaseViewModel. On view ready it wires the controls to events and
 * loads the studio's packages itself, then redraws price, promo and gift card status, card and
 * button state from each view state. The package list comes from PackagesService rather than the
 * view model, so the chosen package lives in the view model and the radio buttons mirror
 * getPackageId. Navigation actions either open a payment-method screen with the action's data or
 * clear the submitting flag on error.
 */
package com.cyvator.purchase

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import app.binding.FragmentBindingDelegate
import app.purchase.PurchaseViewModel
import com.cyvator.R
import com.cyvator.core.BundleDirections
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.databinding.FragmentPurchaseBinding
import hf.PurchaseEvent
import hf.PurchaseViewState
import rx.applySchedulers
import services.AuthService
import services.PackagesService
import util.Logger
import util.SchedulersProvider
import java.io.Serializable
import viewmodel.ViewModelFactory

/**
 * The plainest screen for [PurchaseViewModel]: the packages on sale at the studio (of the
 * "params" argument, or the member's), the chosen one priced, a promo code, a gift card, the
 * default card, and the button that buys. It closes once the package is bought.
 */
class PurchaseFragment(
    viewModelFactory: ViewModelFactory<PurchaseViewModel>,
    private val packagesService: PackagesService,
    private val authService: AuthService,
    private val schedulers: SchedulersProvider
) : AbstractFragment<PurchaseViewState, PurchaseEvent>() {

    override val logTag: String get() = "PurchaseFragment"
    override val viewModel: PurchaseViewModel by viewModels { viewModelFactory }
    override val binding: FragmentPurchaseBinding by FragmentBindingDelegate(R.layout.fragment_purchase)

    override fun onViewReady() = with(binding) {
        retry.setOnClickListener { sendEvent(PurchaseEvent.Retry) }
        // Codes are trimmed before sending, so " SAVE10 " is applied as "SAVE10".
        applyPromo.setOnClickListener { sendEvent(PurchaseEvent.ApplyPromoCode(promoCode.text.toString().trim())) }
        checkGiftCard.setOnClickListener { sendEvent(PurchaseEvent.FetchGiftCardDetails(giftCardCode.text.toString().trim())) }
        clearGiftCard.setOnClickListener {
            giftCardCode.setText("")
            sendEvent(PurchaseEvent.ResetBillingError)
        }
        addCard.setOnClickListener { sendEvent(PurchaseEvent.AddCreditPaymentMethod) }
        addBank.setOnClickListener { sendEvent(PurchaseEvent.AddBankPaymentMethod) }
        buy.setOnClickListener {
            // SetSubmitting(true) is sent before PurchasePackage, so the isSubmitting flag that
            // disables buy is requested first; the expired-card text travels with the purchase
            // event.
            sendEvent(PurchaseEvent.SetSubmitting(true))
            sendEvent(PurchaseEvent.PurchasePackage(getString(R.string.purchase_card_expired)))
        }
        loadPackages()
    }

    private fun loadPackages() {
        // The "params" argument's studio id wins; with no arguments, no params or no studio, the
        // member's current studio is used. An argument of another type makes the cast throw
        // ClassCastException.
        val studioId = (arguments?.getSerializable("params") as PackagesScreenParams?)?.studio?.id ?: authService.currentStudioId
        packagesService.getPackages(studioId)
            .applySchedulers(schedulers)
            .subscribe({ packages ->
                binding.packages.removeAllViews()
                // The buttons are rebuilt on every load; generated ids keep each button distinct,
                // and checking against getPackageId keeps an earlier choice marked after a reload.
                packages.forEach { pkg ->
                    binding.packages.addView(RadioButton(requireContext()).apply {
                        id = View.generateViewId()
                        text = pkg.name
                        isChecked = pkg.id == viewModel.getPackageId()
                        setOnClickListener { sendEvent(PurchaseEvent.PackageSelected(pkg.id)) }
                    })
                }
                // The first package is chosen until the member picks another.
                if (viewModel.getPackageId().isEmpty()) packages.firstOrNull()?.let {
                    (binding.packages.getChildAt(0) as RadioButton).isChecked = true
                    // With no choice yet, the first package is marked and announced; an empty list
                    // selects nothing.
                    sendEvent(PurchaseEvent.PackageSelected(it.id))
                }
            }, { Logger.error(logTag, it, "Error loading the packages on sale") })
            .bindToLifecycle()
    }

    override fun onViewStateUpdate(viewState: PurchaseViewState) = with(binding) {
        val priced = viewState.packageResponse
        progress.visibility = if (viewState.isLoading || viewState.isPurchasing) View.VISIBLE else View.GONE
        packageError.text = viewState.packageError.orEmpty()
        retry.visibility = if (viewState.packageError != null) View.VISIBLE else View.GONE
        packageName.text = priced?.pkg?.name.orEmpty()
        price.text = priced?.let { getString(R.string.purchase_price, it.pkg.price, it.discount, it.total) }.orEmpty()
        // Promo status shows the error text first, else the applied code, else blank; the gift
        // card line follows the same order with its balance.
        promoStatus.text = viewState.packageState.errorText
            ?: if (viewState.packageState.isApplied) getString(R.string.purchase_promo_applied, viewState.packageState.code) else ""
        giftCardStatus.text = viewState.giftCardState.errorText
            ?: viewState.giftCardResponse?.card?.let { getString(R.string.purchase_gift_card_balance, it.balance) }.orEmpty()
        card.text = viewState.billingDetails?.let {
            getString(R.string.purchase_card, it.cardType.orEmpty(), it.last4.orEmpty(), it.expirationDate.orEmpty())
        } ?: getString(R.string.purchase_no_card)
        // Buying needs a priced package and no submit or purchase under way; for example, a priced
        // state with isSubmitting true keeps the button disabled until DisplayError sends
        // SetSubmitting(false).
        buy.isEnabled = priced != null && !viewState.isSubmitting && !viewState.isPurchasing
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.DisplayScreen -> {
                // Only the two payment-method screens are handled; any other screen name returns
                // without calling super, so that action is dropped.
                val destination = when (action.screenName) {
                    "add_credit_payment_method" -> R.id.add_credit_payment_method
                    "add_bank_payment_method" -> R.id.add_bank_payment_method
                    else -> return
                }
                // The action data, possibly null, is put under "package" as Serializable; data of
                // any other type makes the cast throw.
                navigate(BundleDirections(destination, Bundle().apply { putSerializable("package", action.data as Serializable?) }))
            }
            is NavigationAction.DisplayError -> {
                // Clearing the submitting flag lets the buy button be enabled again while the
                // error shows.
                sendEvent(PurchaseEvent.SetSubmitting(false))
                super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }
}
