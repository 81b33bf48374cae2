/*
 * Lists the user's rewards in a paged RecyclerView fed from MyActivityViewModel state. Each view
 * state update sets the loading and error flags. Once loading has finished without an error, the
 * update submits the paged activities to RewardAdapter. Tapping a reward sends ItemClick to the
 * view model. A "reward_detail" DisplayScreen action carrying a UserReward then navigates to the
 * reward detail screen.
 */
package com.cyvator.fendetra

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ScreenCallbacks
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentMyActivityBinding
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import fendetra.MyActivityEvent as MyActivityAction
import app.synezo.MyActivityViewModel
import fendetra.MyActivityViewState
import ui.RewardAdapter
import ui.RewardClickListener
import ui.RewardDisplay
import app.binding.FragmentBindingDelegate

class MyActivityFragment(
    viewModelFactory: ViewModelFactory<MyActivityViewModel>
) : AbstractFragment<MyActivityViewState, MyActivityAction>(), ScreenCallbacks, RewardClickListener {

    override val logTag: String get() = "MyActivityFragment"

    override val viewModel: MyActivityViewModel by viewModels { viewModelFactory }
    override val binding: FragmentMyActivityBinding by FragmentBindingDelegate(R.layout.fragment_my_activity)

    /**
     * The adapter is created with the fragment, and its click lambda wraps the tapped item in an
     * ItemClick event.
     */
    private val rewardAdapter = RewardAdapter(RewardDisplay.DEFAULT) { sendEvent(MyActivityAction.ItemClick(it)) }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.DisplayScreen -> {
                when (action.screenName) {
                    "reward_detail" -> {
                        // Needs action.data to be a UserReward, because the hard cast throws
                        // otherwise.
                        val reward = action.data as UserReward
                        navigate(MyActivityFragmentDirections.actionToRewardDetail(reward, true))
                    }
                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onToolbarNavigationClick() {}

    override fun onToolbarActionClick() {}

    override fun onViewReady() {
        binding.setCallbacks(this)
        binding.toolbar.setCallbacks(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardAdapter
        }
    }

    override fun onViewStateUpdate(state: MyActivityViewState) {
        binding.setLoading(state.isLoading)
        binding.setHasError(state.error != null)
        // While loading, nothing is submitted, so the list keeps showing whatever data it already
        // had.
        if (!state.isLoading) {
            displayContent(state)
        }
    }

    private fun displayContent(state: MyActivityViewState) {
        if (state.error == null) {
            // submitData is a suspending call, so each qualifying update launches it in
            // lifecycleScope, and a later submit replaces the earlier data.
            lifecycleScope.launch {
                rewardAdapter.submitData(
                    state.activities ?: PagingData.empty()
                )
            }
        }
    }
}
