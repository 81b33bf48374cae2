/*
 * Drives an email verification step in which the user requests a one-time code, types it and
 * submits it. User actions go to the view model as JoinEvent values through sendEvent. Results
 * come back as view states and named NavigationAction values. The submit button is enabled only
 * when CodeValidator accepts the typed text and the view model's viewState.otpSent is true. That
 * check is rerun on every text change, every state update and the "success_send" action.
 */
package com.cyvator.fendetra

import android.text.SpannableStringBuilder
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyvator.R
import com.cyvator.core.mvp.AbstractRxFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentJoinFendetraVerifyEmailBinding
import viewmodel.ViewModelFactory
import extensions.showKeyboard
import extensions.textChanges
import app.synezo.JoinFendeTraVerifyEmailViewModel as JoinClassPointsVerifyEmailViewModel
import fendetra.JoinEvent as VerifyEmailAction
import fendetra.VerifyEmailViewState
import ui.JoinFendeTraVerifyEmailFragmentArgs
import ui.VerifyEmailCallbacks
import extensions.hideKeyboard
import utils.styledText
import utils.toSpanned
import validation.CodeValidator
import app.binding.FragmentBindingDelegate

class JoinFendeTraVerifyEmailFragment(
    viewModelFactory: ViewModelFactory<JoinClassPointsVerifyEmailViewModel>
) : AbstractRxFragment<VerifyEmailViewState, VerifyEmailAction>(), VerifyEmailCallbacks {

    override val logTag = "JoinFendeTraVerifyEmailFragment"
    override val viewModel: JoinClassPointsVerifyEmailViewModel by viewModels { viewModelFactory }
    override val binding: FragmentJoinFendetraVerifyEmailBinding by FragmentBindingDelegate(R.layout.fragment_join_fendetra_verify_email)

    /**
     * Supplies the studio sent in StudioChosen and the preferred title for the success screen.
     */
    private val args: JoinFendeTraVerifyEmailFragmentArgs by navArgs()
    private val validator = CodeValidator()

    /**
     * CloseScreen pops the back stack, and DisplayScreen is routed by screenName. Unmatched names
     * and any other action kind fall through to super.handleAction.
     */
    override fun handleAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.CloseScreen -> popBackStack()
            is NavigationAction.DisplayScreen -> {
                when (action.screenName) {
                    "success_verify" -> {
                        // Needs action.data to be a String, because the hard cast throws on
                        // anything else.
                        navigateToStudioSuccess(action.data as String)
                    }

                    "success_send" -> {
                        // A sent code changes otpSent, so the submit button is rechecked without
                        // waiting for a text change.
                        updateSubmitEnabled()
                    }

                    "change_studio" -> {
                        // The safe cast turns non-String or null data into a null email for the
                        // change-studio screen.
                        navigateToChangeStudio(action.data as? String)
                    }

                    else -> super.handleAction(action)
                }
            }

            else -> super.handleAction(action)
        }
    }

    override fun onViewReady() {
        binding.setCallbacks(this)
        // post delays focusing the field and showing the keyboard until the queued runnable runs,
        // after onViewReady has returned.
        binding.codeEditText.post { focusCodeField(binding, this@JoinFendeTraVerifyEmailFragment) }
        // Each text change recomputes submit enablement from the new text, but canSubmit still
        // also requires otpSent.
        binding.codeEditText.textChanges().subscribe { binding.setSubmitEnabled(canSubmit()) }.bindToLifecycle()
        binding.setCallbacks(this)
        // StudioChosen carries the studio from the navigation arguments, which may be null.
        sendEvent(VerifyEmailAction.StudioChosen(args.studio))
    }

    override fun onViewStateUpdate(state: VerifyEmailViewState) {
        with(binding) {
            setLoading(state.isLoading)
            setEmail(state.email)
            setStudioName(state.studio?.name.orEmpty())
            // Joins the two address lines with a newline, so a null studio gives just "\n".
            setStudioAddress("${state.studio?.addressLine1.orEmpty()}\n${state.studio?.addressLine2.orEmpty()}")
            setCanResend(state.otpSent)
            setError(state.errorMessage)
            // Recomputed from the current text and otpSent rather than taken from the view
            // state.
            setSubmitEnabled(canSubmit())
            setCodeSent(state.showOtpInput)
            // The description and the bold footer are rebuilt from string resources on every state
            // update, not only once.
            setDescription(getString(R.string.verify_email_description).toSpanned())

            footerTextView.text = SpannableStringBuilder().append(
                requireContext().styledText(getString(R.string.verify_email_footer), bold = true)
            )
        }
    }

    override fun onResendClick() {
        // One button covers both the first send and later resends: otpSent false sends
        // SendOtpClicked, and true sends ResendOtpClicked.
        sendEvent(if (viewModel.viewState.otpSent) VerifyEmailAction.ResendOtpClicked else VerifyEmailAction.SendOtpClicked)
    }

    override fun onVerifyClick() {
        hideKeyboard()
        // The code is sent exactly as typed; the only gate on it here is submit enablement.
        sendEvent(VerifyEmailAction.VerifyOtpClicked(codeText))
    }

    override fun cancel() {
        popBackStack()
    }

    override fun onChangeStudioClick() {
        sendEvent(VerifyEmailAction.ChangeStudioClicked)
    }

    override fun onChangeEmailClick() {
        // The email is changed where the studio is: the change-studio screen takes the email.
        sendEvent(VerifyEmailAction.ChangeStudioClicked)
    }

    /**
     * The title falls back to the redirect URL when the arguments carry no studio; for example, a
     * null studio with data "x" gives the title "x".
     */
    private fun navigateToStudioSuccess(redirectUrl: String) {
        val title = args.studio?.name ?: redirectUrl
        val action = JoinFendeTraVerifyEmailFragmentDirections.actionToSuccess(title)
        findNavController().navigate(action)
    }

    private fun navigateToChangeStudio(email: String?) {
        // Passes fromFendeTra = true along with the email, which may be null.
        val action = JoinFendeTraVerifyEmailFragmentDirections.actionToChangeStudio(email = email, fromFendeTra = true)
        findNavController().navigate(action)
    }

    private val codeText: String
        get() = binding.codeEditText.text?.toString().orEmpty()

    private fun updateSubmitEnabled() {
        binding.setSubmitEnabled(canSubmit())
    }

    private fun canSubmit(): Boolean {
        // Both checks must pass; for example, a valid code typed before any code was sent gives
        // false.
        return validator.isValid(codeText) && viewModel.viewState.otpSent
    }

    private fun focusCodeField(binding: FragmentJoinFendetraVerifyEmailBinding, fragment: JoinFendeTraVerifyEmailFragment) {
        binding.codeEditText.requestFocus()
        fragment.showKeyboard()
    }
}
