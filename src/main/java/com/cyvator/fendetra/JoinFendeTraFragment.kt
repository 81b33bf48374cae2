/*
 * Binds a join screen to a JoinClassPointsViewModel. When the view is ready, it registers itself
 * as the binding's callbacks and sets the view model's content once. Each later view state then
 * refreshes the status and the details section. Join taps go to an optional external handle, and
 * the toolbar and navigation hooks do nothing.
 */
package com.cyvator.fendetra

import android.widget.ScrollView
import androidx.fragment.app.viewModels
import com.cyvator.R
import com.cyvator.core.ScreenCallbacks
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentJoinFendetraBinding
import viewmodel.ViewModelFactory
import presentation.JoinClassPointsViewModel
import presentation.JoinClassPointsViewState
import ui.JoinCallbacks
import ui.JoinCallbacksHandle
import app.binding.FragmentBindingDelegate

/**
 * Screen that shows FendeTra join content and passes the join tap on to whatever handle was set
 * through setCallbacks.
 */
class JoinFendeTraFragment(
    viewModelFactory: ViewModelFactory<JoinClassPointsViewModel>
) : AbstractFragment<JoinClassPointsViewState, Any>(), ScreenCallbacks, JoinCallbacks {

    override val logTag: String get() = "JoinFendeTraFragment"

    /**
     * Stays null until setCallbacks is called, so join taps before that, or after
     * setCallbacks(null), are dropped.
     */
    private var callbacks: JoinCallbacksHandle? = null

    override val viewModel: JoinClassPointsViewModel by viewModels { viewModelFactory }
    override val binding: FragmentJoinFendetraBinding by FragmentBindingDelegate(R.layout.fragment_join_fendetra)

    fun setCallbacks(handle: JoinCallbacksHandle?) {
        callbacks = handle
    }

    override fun onNavigationAction(action: NavigationAction) {}

    override fun onToolbarNavigationClick() {}

    override fun onViewReady() {
        binding.setCallbacks(this)
        // Content is set only here, once per view, and is not refreshed by later state updates.
        binding.setContent(viewModel.content)
    }

    override fun onViewStateUpdate(state: JoinClassPointsViewState) {
        // Status is read from the view model itself, not from the state object passed in.
        binding.setStatus(viewModel.status)
        binding.setShowDetails(state.showDetails)
        // Each update with showDetails true scrolls to the bottom again, even if the details were
        // already showing.
        if (state.showDetails) {
            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }
    override fun onJoinClick() {
        callbacks?.onJoinClick()
    }

    override fun onToolbarActionClick() {}
}
