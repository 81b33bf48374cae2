/*
 * Bottom sheet in the join flow that collects a birthday and a consent check, then submits them
 * with the user id from the navigation arguments. The date picker allows only dates at least 18
 * years before today, and confirming does nothing until a date is picked and the box is checked. A
 * success_send screen action from the view model opens the verify dialog, and any result from that
 * dialog dispatches Load and closes the sheet.
 */
package com.cyvator.fendetra

import ag.showDatePickerDialog
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cj.formatHtml
import com.cyvator.core.mvp.AbstractSheetFragment
import com.cyvator.core.mvp.NavigationAction
import javax.inject.Inject
import org.joda.time.DateTime
import app.brand.R.layout as LayoutIds
import app.brand.R.string as StringIds
import contract.JoinBirthdayEvent as JoinFendeTraBirthdayAction
import app.synezo.JoinFendeTraBirthdayViewModel
import contract.JoinFendeTraBirthdayViewState
import viewmodel.ViewModelFactory
import ud.JoinFendeTraBirthdayFragmentArgs
import ud.JoinFendeTraBirthdayListener
import yd.InfoDialog
import yd.InfoDialogListener
import yd.JoinFendeTraVerifyDialog
import yf.FragmentJoinFendetraBirthdayBinding
import app.binding.FragmentBindingDelegate

class JoinFendeTraBirthdayFragment @Inject constructor(
    viewModelFactory: ViewModelFactory<JoinFendeTraBirthdayViewModel>
) :
    AbstractSheetFragment<JoinFendeTraBirthdayViewState, JoinFendeTraBirthdayAction>(),
    JoinFendeTraBirthdayListener,
    InfoDialogListener {

    private val tag = "JoinFendeTraBirthdayFragment"

    /**
     * The factory comes from the constructor and is captured by this lambda, which runs on first
     * access to the view model.
     */
    override val viewModel by viewModels<JoinFendeTraBirthdayViewModel> {
        viewModelFactory
    }

    private val args: JoinFendeTraBirthdayFragmentArgs by navArgs()

    val binding: FragmentJoinFendetraBirthdayBinding by FragmentBindingDelegate(LayoutIds.fragment_join_fendetra_birthday)
    override val viewBinding get() = binding

    override fun onViewStateUpdate(viewState: JoinFendeTraBirthdayViewState) {
        binding.isLoading = viewState.isLoading
    }

    override fun cancel() {
        dismiss()
    }

    override fun onDismissed() = Unit

    override fun onConfirm() {
        // With no date chosen, confirming silently does nothing.
        val birthday = binding.date ?: return

        // checked is nullable, so both null and false block submission.
        if (binding.checked == true) {
            dispatchEvent(JoinFendeTraBirthdayAction.Submit(args.userId, birthday))
        }
    }

    override fun showDatePicker() {
        // Latest selectable birthday is 18 years ago
        val eighteen = DateTime.now().minusYears(18)
        // The picker opens on the chosen date, or else on the latest allowed date.
        val selected = binding.date ?: eighteen.toLocalDate()

        // The picked date is stored in the binding, which is where onConfirm reads it.
        showDatePickerDialog(selected, maxDate = eighteen, fragmentManager = childFragmentManager) {
            binding.date = it
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.DisplayScreen) {
            // Any other screen name falls back to the base class handling.
            when (action.screenName) {
                "success_send" -> {
                    InfoDialog.show(JoinFendeTraVerifyDialog(requireContext()), this, parentFragmentManager)
                }
                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    override fun onDialogResult(dialogType: InfoDialog.DialogType) {
        // Any result from the verify dialog ends the flow, and the hub behind is told to load
        // again. State loss is allowed because the result can arrive after state has been saved.
        dispatchEvent(JoinFendeTraBirthdayAction.Load)
        dismissAllowingStateLoss()
    }

    override fun onViewBound() {
        with(binding) {

            listener = this@JoinFendeTraBirthdayFragment
            // Reset on every bind, so consent must be given again each time the view is created.
            checked = false
            text.text = HtmlCompat.fromHtml(
                getString(StringIds.dialog_join_fendetra_birthday_disclaimer),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // Makes the anchors from the HTML disclaimer clickable, and a zero mask stops plain
            // URLs or numbers in the text from being turned into extra links.
            text.movementMethod = LinkMovementMethod.getInstance()
            text.autoLinkMask = 0

            title = getString(StringIds.dialog_join_fendetra_birthday_title).formatHtml()
        }
    }
}
