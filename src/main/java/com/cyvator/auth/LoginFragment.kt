/*
 * Runs the login screen: it fills the email and studio name from the navigation arguments, enables
 * submit only for a valid password while nothing is loading, and sends login, studio and
 * forgot-password events to the view model. The view model answers with navigation actions, which
 * onNavigationAction routes to a confirm dialog, a snackbar or a navigation destination. The
 * studio picked on the selection screen comes back through this back-stack entry's saved state and
 * is kept in studio. That field then takes first place when studioOrDefault picks the studio for
 * submits and later navigation.
 */
package com.cyvator.auth

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import authmodel.LoginAction
import authmodel.LoginState
import authmodel.LoginViewModel
import app.binding.FragmentBindingDelegate
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.NavigationHostDialog
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentLoginBinding
import common.PasswordValidator
import text.UiText
import extensions.hideKeyboard
import extensions.resolveColor
import extensions.showKeyboard
import extensions.spannableWithLinks
import extensions.textChanges
import viewmodel.ViewModelFactory
import util.Logger
import login.LoginFragmentArgs
import login.LoginNavigationHost
import login.StudioSelectionSheet
import res.R

/**
 * The view model factory comes in through the constructor, so the fragment must be created by a
 * FragmentFactory that supplies it, not by the default no-argument constructor.
 */
class LoginFragment(
    viewModelFactory: ViewModelFactory<LoginViewModel>
) : AbstractFragment<LoginState, LoginAction>(),
    LoginNavigationHost {

    override val viewModel: LoginViewModel by viewModels { viewModelFactory }
    override fun getRequiredView(): View = binding.contentView

    override val logTag: String
        get() = "LoginFragment"

    private val passwordValidator = PasswordValidator()

    /**
     * Holds the studio picked on the selection screen during this view's life; it is null until a
     * pick arrives.
     */
    private var studio: StudioDto? = null

    /**
     * Screen names and error keys arrive as plain strings. Any unmatched name, and every other
     * action type, falls through to the base class. The "register" case casts the action data to
     * StudioDto, so data of another type throws ClassCastException.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.DisplayScreen -> when (action.screenName) {
                "home" -> navigateToHome()
                "previous" -> showPreviousPrompt()
                "account_detail" -> navigateToAccountDetail()
                "register" -> navigateToRegister(action.data as StudioDto)
                "reset_password" -> navigateToResetPassword()
                "studio_selection" -> navigateToStudioSelection()
                else -> super.onNavigationAction(action)
            }
            is NavigationAction.DisplayError -> when (action.errorMessage) {
                "incorrect_password_reset_prompt" -> {
                    // The link text goes to spannableWithLinks with underline and bold spans. A
                    // click listener on the whole snackbar view, not only on the link, opens the
                    // forgot-password sheet.
                    val view = getRequiredView()
                    val message = SpannableStringBuilder(getString(R.string.incorrect_password_message)).spannableWithLinks(
                        getString(R.string.incorrect_password_link),
                        UnderlineSpan(),
                        StyleSpan(android.graphics.Typeface.BOLD)
                    )
                    val uiText = UiText.Spannable(message)
                    val backgroundColour = view.context.resolveColor(R.color.snackbarBackground)
                    val textColour = view.context.resolveColor(R.color.snackbarText)
                    val actionColour = view.context.resolveColor(R.color.snackbarText)

                    // 5000 is a custom duration in milliseconds, used instead of the LENGTH_
                    // constants.
                    val snackbar = Snackbar.make(view, uiText.resolve(view.resources), 5000)
                    val snackbarInternalView = snackbar.view
                    // The lookups use Material's internal ids, and the !! throws if that library's
                    // snackbar layout does not contain these views.
                    val snackbarText = snackbarInternalView.findViewById<TextView>(MaterialR.id.snackbar_text)!!
                    val snackbarAction = snackbarInternalView.findViewById<TextView>(MaterialR.id.snackbar_action)!!
                    snackbarText.setTextColor(textColour)
                    snackbarInternalView.setBackgroundColor(backgroundColour)
                    snackbarAction.setTextColor(actionColour)

                    snackbarText.layoutParams = snackbarText.layoutParams as ViewGroup.MarginLayoutParams
                    // Lifts the default line cap so a long message is shown in full.
                    snackbarText.maxLines = Int.MAX_VALUE

                    snackbar.view.setOnClickListener {
                        onForgotPasswordClicked()
                    }

                    snackbar.show()
                }
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * Navigation home happens only when the positive button is chosen.
     */
    private fun navigateToHome() {
        val message = getString(R.string.home_message, studioOrDefault.name)
        val positive = getString(R.string.home_positive)
        val negative = getString(R.string.home_negative)
        NavigationHostDialog.show(message, positive, negative, parentFragmentManager)
            .onPositive { findNavController().navigate(LoginFragmentDirections.actionHome()) }
    }

    private fun showPreviousPrompt() {
        // Uses the same dialog pattern as navigateToHome: only the positive button has a handler,
        // and it navigates to the previous destination.
        val message = getString(R.string.prompt_message, studioOrDefault.name)
        val positive = getString(R.string.prompt_positive)
        val negative = getString(R.string.prompt_negative)
        NavigationHostDialog.show(message, positive, negative, parentFragmentManager)
            .onPositive { findNavController().navigate(LoginFragmentDirections.actionPrevious()) }
    }

    private fun navigateToAccountDetail() {
        findNavController().navigate(LoginFragmentDirections.actionAccountDetail())
    }

    private fun navigateToResetPassword() {
        // The reset screen gets the email currently in the binding, which may still be the value
        // prefilled from the arguments, and the studio resolved by studioOrDefault.
        findNavController().navigate(LoginFragmentDirections.actionResetPassword(binding.email, studioOrDefault))
    }

    /**
     * Registration needs an email: the one typed on this screen (the arguments only prefill it).
     */
    private fun navigateToRegister(studio: StudioDto) {
        // requireNotNull throws IllegalArgumentException when the binding holds no email.
        findNavController().navigate(
            LoginFragmentDirections.actionRegister(
                requireNotNull(binding.email),
                studio
            )
        )
    }

    private fun navigateToStudioSelection() {
        // studioId always comes from the arguments, not from a picked studio. The reset-flow flag
        // is true only for an empty email field, and any typed email gives false.
        findNavController().navigate(
            AuthGraphDirections.actionStudioSelection(
                studioId = viewArgs.studioId,
                email = binding.email,
                isPasswordResetFlow = binding.email.isEmpty()
            )
        )
    }

    /**
     * navArgs reads the fragment arguments lazily on first access.
     */
    private val viewArgs: LoginFragmentArgs by navArgs()

    override val binding: FragmentLoginBinding by FragmentBindingDelegate(R.layout.fragment_login)

    private val passwordText get() = binding.passwordEditText.text.toString()

    /**
     * The studio picked on this screen wins over the one passed in the arguments, and that one over
     * the studio the view model loads.
     */
    private val studioOrDefault get() =
        studio ?: viewArgs.studio.takeIf { it.id.isNotEmpty() } ?: viewModel.viewState.studio ?: viewArgs.studio

    /**
     * Fills the binding from the arguments. onViewStateUpdate later overwrites studioName whenever
     * the state carries a studio with a name.
     */
    override fun onViewReady() {
        binding.apply {
            navigationHost = this@LoginFragment
            studioName = viewArgs.studio.name
            email = viewArgs.email
        }
    }

    override fun onViewStateUpdate(state: LoginState) {
        binding.isLoading = state.isLoading
        // The text listener in onViewCreated applies this same rule on each edit, so the two must
        // change together.
        binding.submitEnabled = passwordValidator.validate(passwordText) && !state.isLoading
        state.studio?.name?.let { binding.studioName = it }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Posting defers the focus and keyboard request until after onViewCreated has returned and
        // the view is attached.
        binding.passwordEditText.post { focusPasswordField() }

        // This path has no state parameter, so it reads the loading flag from viewModel.viewState.
        binding.passwordEditText.textChanges().subscribe {
            binding.submitEnabled = passwordValidator.validate(it) && !viewModel.viewState.isLoading
        }.also { it.bindToLifecycle() }

        // The studio selection screen sends its result back through this entry's saved state. The
        // registered flag is removed after reading so it is not handled again when the view is
        // recreated; the studio stays, as removing it would detach its live data from later picks.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<StudioDto>("studio_selection").observe(viewLifecycleOwner) { studio ->
                Logger.d(logTag, "User selected studio.id=${studio.id}; consuming live data")
                // The flag is read as nullable. Only an explicit false sends the user to
                // registration with the picked studio, while true or a missing value leaves
                // navigation alone.
                getLiveData<Boolean>("studio_selection_is_registered").observe(viewLifecycleOwner) { isRegistered ->
                    if (isRegistered == false) navigateToRegister(studio)
                    remove<Boolean>("studio_selection_is_registered")
                }
                // The pick is stored before the event is sent, so studioOrDefault already returns
                // it for any later submit.
                this@LoginFragment.studio = studio
                sendEvent(LoginAction.Selected(studio))
            }
        }
    }

    private fun focusPasswordField() {
        binding.passwordEditText.requestFocus()
        showKeyboard()
    }

    override fun submit() {
        // For example, with no pick and an argument studio whose id is empty, the studio sent is
        // the view model's studio. If that is null too, the same empty-id argument studio is sent.
        sendEvent(LoginAction.Submit(binding.email, passwordText, studioOrDefault, viewArgs.studioId))
    }

    override fun onStudioSelectionClicked() {
        // Goes through onNavigationAction so the button and the view model share the single
        // "studio_selection" case.
        onNavigationAction(NavigationAction.DisplayScreen("studio_selection"))
    }

    override fun onForgotPasswordClicked() {
        // The keyboard is hidden before the sheet opens. The forgot-password event is sent only
        // when the sheet's confirm callback fires, and studioOrDefault is resolved at that moment.
        hideKeyboard()
        StudioSelectionSheet().apply {
            onConfirm { sendEvent(LoginAction.ForgotPassword(studioOrDefault)) }
        }.show(childFragmentManager, "forgot_password_bottom_sheet")
    }

    companion object
}
