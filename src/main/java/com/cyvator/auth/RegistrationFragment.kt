/*
 * Collects a new member's details and passes them to the registration view model as events, then
 * moves on to the waiver when the model asks. Setup fills the email field from the arguments and
 * posts FormLoaded with the first form; the waiver button sends FormChanged with the current
 * fields and then Submit. The view state only sets the title from the brand's name. A
 * DisplayScreen action named "sign_waiver" carries the model's form and the studio on to the
 * waiver screen.
 */
package com.cyvator.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.binding.FragmentBindingDelegate
import app.viewmodel.RegistrationViewModel
import com.cyvator.R
import com.cyvator.core.BundleDirections
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentRegistrationBinding
import presentation.RegistrationEvent
import presentation.RegistrationForm
import presentation.RegistrationState
import presentation.RegistrationType
import viewmodel.ViewModelFactory

/**
 * The plainest screen for [RegistrationViewModel]: the new member's form for the studio and email
 * that login passes ("studio", "email"); its button leads to the waiver with the form.
 */
class RegistrationFragment(
    viewModelFactory: ViewModelFactory<RegistrationViewModel>
) : AbstractFragment<RegistrationState, RegistrationEvent>() {

    override val logTag: String get() = "RegistrationFragment"
    override val viewModel: RegistrationViewModel by viewModels { viewModelFactory }
    override val binding: FragmentRegistrationBinding by FragmentBindingDelegate(R.layout.fragment_registration)

    /**
     * Read again on every use; the cast throws if the caller left out "studio".
     */
    private val studio get() = requireArguments().getSerializable("studio") as StudioDto

    /**
     * Built anew from the fields on each call; every field but the password is trimmed, so spaces
     * in a password are kept.
     */
    private fun form() = with(binding) {
        RegistrationForm(
            firstName.text.toString().trim(), lastName.text.toString().trim(), email.text.toString().trim(),
            phone.text.toString().trim(), password.text.toString(), studio
        )
    }

    override fun onViewReady() {
        binding.email.setText(requireArguments().getString("email"))
        binding.signWaiver.setOnClickListener {
            // FormChanged goes first, so the model has the current fields before Submit arrives.
            sendEvent(RegistrationEvent.FormChanged(form()))
            sendEvent(RegistrationEvent.Submit(RegistrationType.STANDARD, studio, form().email))
        }
        // The view model takes events once the view has resumed.
        binding.root.post { sendEvent(RegistrationEvent.FormLoaded(form(), studio)) }
    }

    override fun onViewStateUpdate(viewState: RegistrationState) {
        binding.title.text = getString(R.string.registration_title, viewState.brand?.displayName.orEmpty())
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.DisplayScreen && action.screenName == "sign_waiver") {
            navigate(BundleDirections(R.id.action_sign_waiver, Bundle().apply {
                putSerializable("form", viewModel.viewState.form)
                putSerializable("studio", studio)
            }))
        } else {
            super.onNavigationAction(action)
        }
    }
}
