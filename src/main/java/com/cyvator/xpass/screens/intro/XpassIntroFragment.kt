/*
 * Shows an intro screen whose title, subtitle and sign-up button text come from string resources
 * in the view model's IntroState. Taps on close and sign-up go to the view model, which answers
 * through closeSignal or signUpSignal, and the observers here act on them. bindListeners must run
 * once the view exists, since it reads the view binding and observes with viewLifecycleOwner.
 */
package com.cyvator.xpass.screens.intro

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseIntroFragment
import base.fragmentViewBinding
import com.cyvator.core.BaseDialogFragment
import databinding.XpassFragmentIntroBinding
import viewmodel.ViewModelFactory
import introscreen.IntroParams
import introscreen.XpassIntroViewModel
import kotlinx.coroutines.MainScope
import util.Logger
import navigation.Navigator
import states.IntroState
import widgets.DebouncedClickListener
import xpass.NavGraphDirections
import xpass.R

class XpassIntroFragment
constructor(
    viewModelFactory: ViewModelFactory<XpassIntroViewModel>
) : BaseIntroFragment(R.layout.xpass_fragment_intro) {

    private val viewModel: XpassIntroViewModel by viewModels { viewModelFactory }

    private val viewBinding by fragmentViewBinding(XpassFragmentIntroBinding::bind)

    private val params by navArgs<IntroParams>()

    // Each emitted state replaces all three texts at once, so no text keeps a value from an
    // earlier state.
    private val stateObserver = Observer<IntroState> { state ->
        Logger.log("handleLoadView")

        with(viewBinding) {
            // Title
            tvTitle.text = tvTitle.context.getString(state.titleRes)

            // Subtitle
            tvSubtitle.text = tvSubtitle.context.getString(state.subtitleRes)

            // Sign up button
            btnSignUp.text = btnSignUp.context.getString(state.buttonTitleRes)
        }
    }

    private val closeObserver = Observer<Void?> {
        Logger.log("handleTapClose")
        Navigator.instance.close(this)
    }

    private val signUpObserver = Observer<Void?> {
        Logger.log("handleTapSignUp")
        openSignUp()
    }

    // Dismisses a parent-manager fragment tagged "dialog_confirmation" when it is a
    // BaseDialogFragment, then calls dismiss(), then navigates to sign-up.
    private fun openSignUp() {
        parentFragmentManager.findFragmentByTag("dialog_confirmation")?.let {
            (it as? BaseDialogFragment)?.dismiss()
        }

        dismiss()

        findNavController().navigate(NavGraphDirections.actionToSignUp())
    }

    override fun bindListeners() {
        // Both buttons use the view tree's lifecycleScope when one is found, else a MainScope that
        // no lifecycle cancels.
        viewBinding.btnClose.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.btnClose.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapClose()
            }
        )
        viewBinding.btnSignUp.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.btnSignUp.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapSignUp()
            }
        )
        with(viewModel) {
            state.observe(viewLifecycleOwner, stateObserver)
            closeSignal.observe(viewLifecycleOwner, closeObserver)
            signUpSignal.observe(viewLifecycleOwner, signUpObserver)
            // navArgs throws if the fragment has no arguments, so params is only read here;
            // configure gets the intro model only after all three observers are registered.
            configure(params.model.intro)
        }
    }
}
