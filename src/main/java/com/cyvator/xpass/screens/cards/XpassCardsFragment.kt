/*
 * Shows the user's email and saved payment card, with one primary button that switches between
 * adding and replacing a card. The view model comes from the injected factory and loads in
 * onCreate, while configureView registers seven observers on it each time the view is made, and
 * its LiveData then drive the UI. A loaded card fills the card view and sets the button to
 * replace; a null card shows the empty title and sets it to add. A failed load hides the card and
 * presents an alert whose retry loads again. Add, replace and back events open card entry or
 * dismiss the screen.
 */
package com.cyvator.xpass.screens.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseScreenFragment
import base.viewBinding
import cardsscreen.XpassCardsViewModel
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassCardModel
import databinding.XpassFragmentCardsBinding
import viewmodel.ViewModelFactory
import kotlinx.coroutines.MainScope
import res.R
import widgets.DebouncedClickListener
import util.Logger
import util.Navigator
import java.util.Locale

class XpassCardsFragment constructor(viewModelFactory: ViewModelFactory<XpassCardsViewModel>) :
    BaseScreenFragment(R.layout.xpass_fragment_cards) {
    /**
     * Obtained through viewModels, so the factory is used once and the same instance outlives
     * recreations of this fragment's view.
     */
    private val viewModel: XpassCardsViewModel by viewModels { viewModelFactory }
    private val viewBinding: XpassFragmentCardsBinding by viewBinding(XpassFragmentCardsBinding::bind)
    private val emailObserver = Observer<String> { emailLoaded(it) }
    private val cardObserver = Observer<XpassCardModel?> { cardLoaded(it) }
    private val loadFailedObserver = Observer<Void?> { loadFailed() }
    private val tapAddObserver = Observer<Void?> { onTapAddCard() }
    private val tapBackObserver = Observer<Void?> { onTapBack() }
    private val tapReplaceObserver = Observer<Void?> { onTapReplace() }
    private val loadingObserver = Observer<Boolean> { isLoading(it) }

    override fun configureView() {
        val binding = viewBinding
        // Clicks are debounced for 500 ms in the view's lifecycle scope, or a main scope if it has none
        val backScope = binding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L, backScope) { viewModel.backPressed() })
        viewModel.email.observe(viewLifecycleOwner, emailObserver)
        viewModel.card.observe(viewLifecycleOwner, cardObserver)
        viewModel.loadFailed.observe(viewLifecycleOwner, loadFailedObserver)
        viewModel.onTapAdd.observe(viewLifecycleOwner, tapAddObserver)
        viewModel.onTapBack.observe(viewLifecycleOwner, tapBackObserver)
        viewModel.onTapReplace.observe(viewLifecycleOwner, tapReplaceObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
    }

    /** Loads once for the screen, not again when its view is made anew (back from the alert). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadView()
    }

    override fun unloadView() {
        viewModel.reset()
    }

    private fun emailLoaded(email: String) {
        viewBinding.lDisplayEmail.text = email
    }

    private fun loadFailed() {
        Logger.debug("handleLoadViewFailure")
        val binding = viewBinding
        // Each state replaces the button's click listener, so only the handler set by the latest
        // card or failure event is active.
        binding.btnPrimaryAction.apply {
            text = context.getString(R.string.add_card)
            val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            setOnClickListener(DebouncedClickListener(500L, scope) { viewModel.addCard() })
        }
        // INVISIBLE hides the card but keeps its space, unlike the GONE that a null card gives in
        // cardLoaded.
        binding.viewCard.visibility = View.INVISIBLE
        val model = XpassAlertModel.error("Could not load cards")
        // The dismiss action runs an empty block, and retry calls loadView again, so a second
        // failure presents this alert again.
        model.addPositiveAction(R.string.alert_dismiss) { }
        model.addNegativeAction(R.string.alert_retry) { viewModel.loadView() }
        // The alert screen receives the model itself as its param.
        Navigator.shared.getNavigator().present(
            context = this,
            toId = R.id.xpass_doubleActionAlertNav,
            param = model
        )
    }

    private fun cardLoaded(card: XpassCardModel?) {
        val binding = viewBinding
        val hasCard = card != null
        binding.viewCard.isVisible = hasCard
        // Visibility is read back after isVisible is set: a non-null card makes it VISIBLE, while
        // null sets GONE and takes the else branch, so card!! below only runs on a non-null card.
        val isVisible = binding.viewCard.visibility == View.VISIBLE
        if (isVisible) {
            bindCard(card!!)
            binding.lblEmptyTitle.visibility = View.GONE
            binding.btnPrimaryAction.apply {
                text = context.getString(R.string.replace_card)
                val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                setOnClickListener(DebouncedClickListener(500L, scope) { viewModel.replaceCard() })
            }
        } else {
            binding.lblEmptyTitle.visibility = View.VISIBLE
            binding.btnPrimaryAction.apply {
                text = context.getString(R.string.add_card)
                val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                setOnClickListener(DebouncedClickListener(500L, scope) { viewModel.addCard() })
            }
        }
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.hudView.show()
        } else {
            viewBinding.hudView.hide()
        }
    }

    private fun onTapAddCard() {
        Logger.debug("handleTapAdd")
        Navigator.shared.getNavigator().present(
            context = this,
            toId = R.id.xpass_cardEntryNav
        )
    }

    private fun onTapBack() {
        Logger.debug("handleTapBack")
        Navigator.shared.getNavigator().dismiss(this)
    }

    /**
     * Replacing opens the same card entry screen as adding, with no param.
     */
    private fun onTapReplace() {
        Logger.debug("handleTapReplace")
        Navigator.shared.getNavigator().present(
            context = this,
            toId = R.id.xpass_cardEntryNav
        )
    }

    private fun bindCard(card: XpassCardModel) {
        val binding = viewBinding
        // The last four digits pass through uppercase with Locale.US before formatting into the card
        // number string.
        binding.tvCardNumber.text = getString(
            R.string.card_number_format,
            card.lastFour().uppercase(Locale.US)
        )
        binding.lblExp.text = getString(R.string.card_expiry_format, card.expire())

        // The name label is set only when the view model has a customer with a card, to the
        // customer id, three spaces and the card's display name; otherwise its text is left as it
        // was.
        viewModel.customer?.let { customer ->
            val stripeCard = customer.card
            stripeCard?.let {
                val brandDisplay = stripeCard.displayName(requireContext())
                binding.lblCardNameExpiry.setText(customer.customerId + "   " + brandDisplay)
            }
        }

        // The label is hidden whenever its text ends up null or empty.
        binding.lblCardNameExpiry.visibility = if (binding.lblCardNameExpiry.text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
