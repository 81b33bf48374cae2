/*
 * Runs the password reset screen. When the view is ready, it builds a reset event from the
 * navigation arguments and posts it to the view model while showing loading. State updates set the
 * loading flag and the reset message. submit leaves the screen when there is no message and
 * otherwise resends the stored event.
 */
package com.cyvator.auth

import androidx.fragment.app.viewModels
import presentation.PasswordResetEvent as ResetAction
import presentation.FormState as ResetState
import app.viewmodel.PasswordResetViewModel as ResetViewModel
import app.binding.FragmentBindingDelegate
import com.cyvator.core.NavigationHost
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentPasswordResetBinding
import viewmodel.ViewModelFactory
import res.R

class PasswordResetFragment(
    viewModelFactory: ViewModelFactory<ResetViewModel>
) : AbstractFragment<ResetState, ResetAction>(),
    NavigationHost {

    override val viewModel: ResetViewModel by viewModels { viewModelFactory }

    override val logTag: String
        get() = "PasswordResetFragment"

    /**
     * Set in onViewReady; calling submit before that throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordResetEvent: ResetAction.Reset

    override val binding: FragmentPasswordResetBinding by FragmentBindingDelegate(R.layout.fragment_password_reset)

    override fun onViewReady() {
        super.onViewReady()
        binding.navigationHost = this
        binding.isLoading = true
        // arguments!! throws NullPointerException if the fragment was started without arguments.
        val args = PasswordResetFragmentArgs.fromBundle(arguments!!)
        passwordResetEvent = ResetAction.Reset(
            args.email,
            args.studio
        ).also { binding.root.post { sendEvent(it) } } // sent once the view model listens (from resume)
    }

    override fun onViewStateUpdate(state: ResetState) {
        super.onViewStateUpdate(state)
        binding.isLoading = state.isLoading
        binding.resetMessage = state.errorMessage
    }

    /**
     * A null message is taken to mean the reset went through, and any message sends the same email
     * and studio again.
     */
    fun submit() = if (binding.resetMessage == null) {
        navigateUp()
    } else {
        sendEvent(passwordResetEvent)
    }

}
