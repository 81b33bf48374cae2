package com.cyvator.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentBindingDelegate
import brand.Layouts
import brand.NavigationDirections
import com.cyvator.core.mvp.AbstractSheetFragment
import com.cyvator.core.mvp.NavigationAction
import databinding.FragmentLogoutBinding
import presentation.LogoutEvent
import app.account.LogoutViewModel
import presentation.LogoutViewState
import viewmodel.ViewModelFactory

class LogoutFragment(
        viewModelFactory: ViewModelFactory<LogoutViewModel>,
): AbstractSheetFragment<LogoutViewState, LogoutEvent>(), View.OnClickListener {

    private val bindingDelegate = FragmentBindingDelegate<LogoutFragment, FragmentLogoutBinding>(Layouts.fragment_logout)
    override val viewBinding by bindingDelegate

    override val viewModel by viewModels<LogoutViewModel> { viewModelFactory }

    /**
     * Every action reaches the base handler once; a "LOGIN" screen action then also closes this
     * sheet and opens login.
     */
    override fun onNavigationAction(action: NavigationAction) {
        super.onNavigationAction(action)
        if (action is NavigationAction.DisplayScreen) {
            // Only the "LOGIN" screen name is acted on here; any other DisplayScreen action is
            // left to the base handler alone.
            if (action.screenName == "LOGIN") {
                // dismiss() runs before navigating to login, so its effect is in place before the
                // destination is shown.
                dismiss()
                findNavController().navigate(NavigationDirections.actionToLogin())
            }
        }
    }

    override fun onClick(view: View?) {
        dispatchEvent(LogoutEvent.LogoutClicked)
    }

    override fun onViewBound() {
        // This fragment is the binding's single click listener, so any bound click dispatches
        // LogoutClicked.
        viewBinding.setClickListener(this)
    }

}
