/*
 * Shows the studio's waiver for a filled-in registration form and registers the member when they
 * agree. Setup reads the form, optional navigation params and the studio from the arguments, wires
 * the agree and retry buttons, and posts a Load event for the studio. Each view state drives the
 * spinner, the waiver text and an error line whose retry button shows and hides with it. The
 * model's screens "home", "previous" and "account_detail" map to the login graph's actions;
 * anything else goes to the base class.
 */
package com.cyvator.auth

import android.view.View
import androidx.fragment.app.viewModels
import app.binding.FragmentBindingDelegate
import app.viewmodel.WaiverViewModel
import com.cyvator.R
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentWaiverBinding
import presentation.RegistrationForm
import presentation.StudioFormState
import presentation.WaiverEvent
import viewmodel.ViewModelFactory

/**
 * The plainest screen for [WaiverViewModel]: the studio's waiver for the form that registration
 * passes ("form", "studio"); agreeing registers the member, who is then signed in.
 */
class WaiverFragment(
    viewModelFactory: ViewModelFactory<WaiverViewModel>
) : AbstractFragment<StudioFormState, WaiverEvent>() {

    override val logTag: String get() = "WaiverFragment"
    override val viewModel: WaiverViewModel by viewModels { viewModelFactory }
    override val binding: FragmentWaiverBinding by FragmentBindingDelegate(R.layout.fragment_waiver)

    override fun onViewReady() {
        val args = requireArguments()
        val form = args.getSerializable("form") as RegistrationForm
        // Params may be absent; the cast to a nullable type then gives null, which Register
        // carries as it is.
        val params = args.getSerializable("params") as NavigationParams?
        binding.agree.setOnClickListener { sendEvent(WaiverEvent.Register(form, params)) }
        binding.retry.setOnClickListener { sendEvent(WaiverEvent.Retry) }
        // The view model takes events once the view has resumed.
        binding.root.post { sendEvent(WaiverEvent.Load(args.getSerializable("studio") as StudioDto)) }
    }

    override fun onViewStateUpdate(viewState: StudioFormState) = with(binding) {
        progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        waiverText.text = viewState.waiverText
        errorText.text = viewState.errorMessage
        errorText.visibility = if (viewState.errorMessage == null) View.GONE else View.VISIBLE
        retry.visibility = errorText.visibility
        // Agree stays off until the waiver text is there and for as long as a submit runs.
        agree.isEnabled = viewState.waiverText != null && !viewState.isSubmitting
    }

    override fun onNavigationAction(action: NavigationAction) {
        when ((action as? NavigationAction.DisplayScreen)?.screenName) {
            "home" -> navigate(LoginFragmentDirections.actionHome())
            "previous" -> navigate(LoginFragmentDirections.actionPrevious())
            "account_detail" -> navigate(LoginFragmentDirections.actionAccountDetail())
            else -> super.onNavigationAction(action)
        }
    }
}
