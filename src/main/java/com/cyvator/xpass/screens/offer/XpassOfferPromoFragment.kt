/*
 * Shows a promotional offer screen whose content and navigation are driven by a view model.
 * setupView wires the close button and subscribes the observers to the view model's live data. It
 * then passes in the plans from navigation and attaches the login browser. Each observer sends one
 * event to a handler that fills the views, opens the alert, card or plans screen, or closes this
 * one. Login is two-step: the button asks the view model, which replies with a brand string that
 * opens the login page.
 */
package com.cyvator.xpass.screens.offer

import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import dj.Navigator
import dj.Tracker
import hk.OfferPromoModel
import hk.XpassOfferPromoViewModel
import oj.AlertStyle
import viewmodel.ViewModelFactory
import wi.LoginBrowser
import yf.XpassFragmentOfferPromoBinding
import yi.BaseFragment
import base.viewBinding
import widgets.onDebouncedClickListener
import cj.createTextLink

class XpassOfferPromoFragment(
    viewModelFactory: ViewModelFactory<XpassOfferPromoViewModel>
) : BaseFragment(R.layout.xpass_fragment_offer_promo) {


    /**
     * Attached to the context and registered as a lifecycle observer in setupView, so it follows
     * this fragment's lifecycle.
     */
    private val loginBrowser = LoginBrowser(false)
    /**
     * The brand arrives through the loginTap event and is appended as the value of the last query
     * parameter.
     */
    private fun openLoginPage(brand: String) {
        loginBrowser.open("https://members.example/auth/login?mobile=true&brand=$brand")
    }

    private val viewBinding: XpassFragmentOfferPromoBinding by viewBinding(XpassFragmentOfferPromoBinding::bind)
    private val viewModel: XpassOfferPromoViewModel by viewModels { viewModelFactory }

    /**
     * Kept as fields so the same observer instances are registered on each setupView call.
     */
    private val offerPromoObserver = Observer<OfferPromoModel> { handleLoadView(it) }
    private val showCardObserver = Observer<Void?> { handleShowCard() }
    private val purchaseObserver = Observer<XpassPurchaseModel> { handleShowPurchase(it) }
    private val closeObserver = Observer<Void?> { handleTapClose() }
    private val errorRedeemObserver = Observer<String> { handleErrorRedeem(it) }
    private val loginTapObserver = Observer<String> { handleTapLogin(it) }
    private val loginVisibilityObserver = Observer<Boolean> { handleLoginVisibility(it) }

    override fun setupView() {
        // Plans list handed over by the navigator when this screen was opened (none from onboarding:
        // the view model then loads them)
        val args = Navigator.getInstance().getNavigationData(this) as? XpassPlansListModel

        viewBinding.btnClose.onDebouncedClickListener {
            viewModel.close()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume on a
        // recreated view.
        viewModel.offerPromo.observe(viewLifecycleOwner, offerPromoObserver)
        viewModel.closeEvent.observe(viewLifecycleOwner, closeObserver)
        viewModel.showCard.observe(viewLifecycleOwner, showCardObserver)
        viewModel.purchase.observe(viewLifecycleOwner, purchaseObserver)
        viewModel.errorRedeem.observe(viewLifecycleOwner, errorRedeemObserver)
        viewModel.loginTap.observe(viewLifecycleOwner, loginTapObserver)
        viewModel.loginVisibility.observe(viewLifecycleOwner, loginVisibilityObserver)

        // Runs after the observers are registered; args is null when nothing was passed or the
        // data is not a plans list.
        viewModel.setPlans(args)
        loginBrowser.attach(requireContext())
        lifecycle.addObserver(loginBrowser)
    }

    private fun handleErrorRedeem(error: String) {
        Tracker.log("handleErrorRedeem")
        // The model carries the error message with title 0 and primary style, and is handed to the
        // alert screen as navigation data.
        val model = XpassAlertModel.fromMessage(error).apply {
            setTitle(0)
            style = AlertStyle.PRIMARY
        }
        Navigator.getInstance().navigate(this, R.id.xpass_alert, model)
    }

    private fun handleLoadView(offerPromo: OfferPromoModel) {
        Tracker.log("handleLoadView")
        // Replaced on each offer emission, so redeem always sends the latest offer's id; before
        // the first emission the button has no listener from here.
        viewBinding.btnRedeemOffer.onDebouncedClickListener {
            viewModel.redeem(offerPromo.id)
        }
        viewBinding.titleView.text = offerPromo.title
        viewBinding.descriptionView.text = offerPromo.description
        viewBinding.priceView.text = offerPromo.price
        viewBinding.detailView.text = offerPromo.detail
    }

    private fun handleShowCard() {
        Tracker.log("handleShowCard")
        Navigator.getInstance().navigate(this, R.id.xpass_card)
    }

    private fun handleShowPurchase(purchase: XpassPurchaseModel) {
        Tracker.log("handleShowPurchase")
        Navigator.getInstance().navigate(this, R.id.xpass_plans, purchase)
    }

    private fun handleLoginVisibility(visibility: Boolean) {
        // When true, the button text is the promo-code prompt followed by a login link in the
        // primary color. When false, the button is set to GONE so it takes no layout space.
        if (visibility) {
            viewBinding.btnLogin.visibility = View.VISIBLE
            viewBinding.btnLogin.text = SpannableStringBuilder(getString(R.string.offers_have_promo_code)).append(
                requireContext().createTextLink(
                    getString(R.string.offers_login),
                    textColor = ContextCompat.getColor(requireContext(), R.color.xpass_color_primary)
                )
            )

            // Only forwards the tap; the page opens when the view model emits a brand to
            // handleTapLogin.
            viewBinding.btnLogin.onDebouncedClickListener {
                viewModel.login()
            }
        } else {
            viewBinding.btnLogin.visibility = View.GONE
        }
    }

    private fun handleTapClose() {
        Tracker.log("handleTapClose")
        Navigator.getInstance().close(this)
    }

    private fun handleTapLogin(brand: String) {
        Tracker.log("handleTapLogin")
        openLoginPage(brand)
    }

    /**
     * The view model is told after the superclass has finished stopping.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

}
