/*
 * Drives the purchase screen for one plan: it reads an XpassPurchaseModel passed through Navigator
 * and hands it to XpassPurchaseViewModel. From then on it forwards taps to the view model and
 * renders what the view model's LiveData events report. The plan event fills the title, price,
 * terms, card and totals. Promo events toggle the promo field and apply button and refresh the
 * totals. Purchase success, purchase failure and plan-load failure all open the same dialog
 * destination with different alert models. Observers are registered after start(model), so the
 * view model is seeded before any handler can touch the binding.
 */
package com.cyvator.xpass.screens.purchase

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.viewBinding
import com.cyvator.R
import com.cyvator.databinding.XpassFragmentPurchaseBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel
import extensions.applySpans
import viewmodel.ViewModelFactory
import kotlinx.coroutines.MainScope
import services.Browser
import util.Logger
import services.Navigator
import widgets.DebouncedClickListener
import widgets.setDebouncedClickListener
import viewmodels.XpassPurchaseViewModel

/**
 * Screen to show a plan a start purchase flow
 *
 * Requires an [XpassPurchaseModel] on navigation
 */
class XpassPurchaseFragment(
    viewModelFactory: ViewModelFactory<XpassPurchaseViewModel>
) : BaseFragment(R.layout.xpass_fragment_purchase) {

    // Private properties

    private val viewBinding: XpassFragmentPurchaseBinding by viewBinding(
        XpassFragmentPurchaseBinding::bind
    )

    /**
     * Built by the injected factory and scoped to this fragment, so the same instance survives
     * configuration changes while the fragment lives.
     */
    private val viewModel: XpassPurchaseViewModel by viewModels {
        viewModelFactory
    }

    // Setup

    override fun setupViews() {
        // The navigation argument must be an XpassPurchaseModel; any other value, or null, makes
        // this cast throw before the screen is built.
        val model = Navigator.get().argument(this) as XpassPurchaseModel
        viewModel.start(model)

        viewBinding.run {
            btnBack.setDebouncedClickListener { viewModel.onBack() }
            saveCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setSaveCard(isChecked)
            }
            // The view model itself is the promo field's listener, so typed input reaches it
            // without passing through this fragment; it is attached before initialize() runs.
            txtPromo.setInputViewListener(viewModel)
            txtPromo.initialize()
            btnPrimary.setDebouncedClickListener { viewModel.onPrimary() }
            // Apply first asks the view model to apply the code, then marks it as submitted; the
            // outcome comes back through applyPromoEvent or promoErrorEvent.
            btnPromoApply.setDebouncedClickListener {
                viewModel.onApplyPromo()
                viewModel.onPromoSubmitted()
            }
            btnAddNewCard.setDebouncedClickListener { viewModel.onAddCard() }
            lblTerms.setDebouncedClickListener { viewModel.onTerms() }
        }
        // Observers

        viewModel.planEvent.observe(
            viewLifecycleOwner,
            ::handlePlanChanged
        )
        viewModel.promoResetEvent.observe(
            viewLifecycleOwner,
            ::handleResetPromo
        )
        viewModel.userEvent.observe(
            viewLifecycleOwner,
            ::handleUser
        )
        viewModel.applyPromoEvent.observe(
            viewLifecycleOwner,
            ::handleApplyPromo
        )
        viewModel.promoErrorEvent.observe(
            viewLifecycleOwner,
            ::handlePromoError
        )
        viewModel.checkEvent.observe(
            viewLifecycleOwner,
            ::handleTapCheck
        )
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            ::handleTapClose
        )
        viewModel.addCardEvent.observe(
            viewLifecycleOwner,
            ::handleTapAdd
        )
        viewModel.urlEvent.observe(
            viewLifecycleOwner,
            ::handleTapUrl
        )
        viewModel.purchaseSuccessEvent.observe(
            viewLifecycleOwner,
            ::handlePurchaseSuccess
        )
        viewModel.purchaseErrorEvent.observe(
            viewLifecycleOwner,
            ::handlePurchaseError
        )
        viewModel.plansErrorEvent.observe(
            viewLifecycleOwner,
            ::handleErrorPlans
        )
        viewModel.loadingEvent.observe(
            viewLifecycleOwner,
            ::handleLoading
        )
        viewModel.promoClearEvent.observe(
            viewLifecycleOwner,
            ::handleClearPromoInput
        )
    }

    override fun onPause() {
        super.onPause()
        // The view model is asked to clear the promo each time the fragment pauses, which includes
        // leaving for the add-card screen or the browser.
        viewModel.clearPromo()
    }

    // Helpers

    private fun bindPlan(plan: XpassPurchaseModel) = viewBinding.run {
        planView.setValue(plan.title)
        // Yields a line like "name - price", with priceText formatted using the view's context.
        priceView.setValue(
            "${plan.selectedPlan.name} - ${plan.selectedPlan.priceText(priceView.context)}"
        )
        confirmView.setValue("Confirm your purchase using your preferred credit card.")
        lblTerms.text = buildTerms(lblTerms.context.resources)
        // setOnClickListener replaces whatever listener the label held, so each plan event
        // installs a fresh 500 ms debounced one. Without a view-tree lifecycle owner, the debounce
        // falls back to a MainScope that is not tied to the view's lifecycle.
        lblTerms.setOnClickListener(DebouncedClickListener(500L,
            lifecycleScope = lblTerms.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onTerms()
        })
        showCard(plan.card)
        showTotals(plan)
    }

    private fun showTotals(plan: XpassPurchaseModel) = viewBinding.run {
        txtTotal.text = plan.total
        txtSubTotal.text = plan.subTotal
        txtTax.text = plan.tax
    }

    private fun showCard(card: XpassCardModel) {
        // An empty card number means there is no saved card, so the card details are skipped and
        // the empty-state layout is shown.
        if (card.number.isNotEmpty()) {
            viewBinding.run {
                txtExpiration.text = card.expiration
                txtNumber.text = txtNumber.context.getString(R.string.card_number, card.number)
                txtName.text = card.displayName(txtName.context)

                setCardVisibility(showAdd = false)
            }
        } else {
            setCardVisibility(showAdd = true)
        }
    }

    /**
     * showAdd true shows lblEmptyTitle and hides viewPaymentChange; false does the reverse.
     */
    private fun setCardVisibility(showAdd: Boolean) = viewBinding.run {
        lblEmptyTitle.visibility = if (showAdd) View.VISIBLE else View.GONE
        viewPaymentChange.visibility = if (!showAdd) View.VISIBLE else View.GONE
        viewAddNewCard.visibility = if (showAdd) View.GONE else View.VISIBLE
    }

    private fun buildTerms(resources: Resources): CharSequence {
        // The whole message is built first, then the link phrase is passed to applySpans with an
        // underline span and a bold style span.
        val builder = SpannableStringBuilder(resources.getString(R.string.purchase_terms_message))
        val terms = resources.getString(R.string.purchase_terms_link)
        return builder.applySpans(terms, UnderlineSpan(), StyleSpan(Typeface.BOLD))
    }

    private fun setSaveEnabled(isChecked: Boolean) = viewBinding.run {
        // The button can only be switched on here, never off. For example, starting disabled, a
        // true event enables it; a later false event gives true || false, so it stays enabled.
        btnPrimary.isEnabled = btnPrimary.isEnabled || isChecked
    }

    private fun resetPromo() = viewBinding.run {
        txtPromo.clearInput()
    }

    private fun applyPromo(plan: XpassPurchaseModel) = viewBinding.run {
        // Locks the promo field and hides the apply button once a code is accepted;
        // handleResetPromo brings the button back and resets the input.
        txtPromo.isEnabled = false
        btnPromoApply.visibility = View.GONE
        showTotals(plan = plan)
    }

    // Handlers

    private fun handlePlanChanged(event: XpassPurchaseModel) {
        bindPlan(event)
    }

    /**
     * Void? events carry no payload; only their arrival matters.
     */
    private fun handleResetPromo(event: Void?) = viewBinding.run {
        btnPromoApply.visibility = View.VISIBLE
        txtPromo.resetInput()
    }

    private fun handleUser(event: XpassUserModel) = viewBinding.run {
        numberView.text = event.number
        nameView.text = event.name
    }

    private fun handleApplyPromo(event: XpassPurchaseModel) {
        Logger.d("handleTapApplyPromo")
        viewBinding.run {
            // The lambda handed to showValidation asks the view model to clear the promo when
            // txtPromo invokes it.
            txtPromo.showValidation {
                viewModel.clearPromo()
            }
        }
        // Totals are refreshed from the model carried by the event, so the discounted values come
        // from the view model rather than being computed here.
        applyPromo(event)
    }

    private fun handleClearPromoInput(event: Void?) {
        resetPromo()
    }

    private fun handleErrorPlans(event: String) {
        Logger.d("handleErrorPlans")
        // Only the message from the event is shown; unlike the purchase dialogs, no positive or
        // negative button is set.
        val model = XpassAlertModel.error(
            message = event
        ).apply {
            setCloseButton(0)
        }
        // All three alerts use the XpassErrorDialogFragment destination, success included; only
        // the model differs.
        Navigator.get().show(this, R.id.XpassErrorDialogFragment, model)
    }

    private fun handlePromoError(event: String) {
        Logger.d("handleApplyPromoFailure $event")
        viewBinding.run {
            txtPromo.showValidation(false)
        }
    }

    private fun handlePurchaseError(event: Void?) {
        Logger.d("handlePurchaseError")
        val model = XpassAlertModel.error(
            message = "Could not complete this purchase"
        ).apply {
            // OK retries the purchase by calling onPrimary again; the negative button is given no
            // action.
            setPositiveButton(R.string.alert_ok) { viewModel.onPrimary() }
            setNegativeButton(R.string.alert_no, null)
        }
        Navigator.get().show(this, R.id.XpassErrorDialogFragment, model)
    }

    private fun handlePurchaseSuccess(event: Void?) {
        Logger.d("handlePurchaseSuccess")
        val model = XpassAlertModel.success(
            message = "Your payment has been successfully processed"
        ).apply {
            // Confirming success goes back through the view model's onBack, the same path as the
            // back button.
            setPositiveButton(R.string.alert_ok) { viewModel.onBack() }
            setCloseButton(0)
        }
        Navigator.get().show(this, R.id.XpassErrorDialogFragment, model)
    }

    private fun handleTapUrl(event: String) {
        // The URL arrives from the view model, for instance after a tap on the terms label, and is
        // opened as given.
        Browser.get().open(event)
    }

    private fun handleTapCheck(event: Boolean) {
        Logger.d("handleTapCheck")
        // The boolean from checkEvent feeds the enable-only rule in setSaveEnabled.
        setSaveEnabled(event)
    }

    private fun handleTapClose(event: Void?) {
        Logger.d("handleTapClose")
        // Closing is triggered by the view model rather than by a direct tap handler.
        Navigator.get().close(this)
    }

    private fun handleTapAdd(event: Void?) {
        Logger.d("handleTapAdd")
        // Navigates forward to the add-card screen, which pauses this fragment and clears the
        // promo.
        Navigator.get().navigate(this, R.id.XpassAddCardFragment)
    }

    private fun handleLoading(event: Boolean) {
        // True shows the progress indicator and false hides it; no inputs are disabled while
        // loading.
        viewBinding.run {
            if (event) {
                progress.show()
            } else {
                progress.hide()
            }
        }
    }
}
