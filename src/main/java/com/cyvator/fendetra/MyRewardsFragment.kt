/*
 * Shows the member's redeemed rewards as a paged list and keeps a brand header above it. Taps on
 * the adapter become RewardTapped events, and when the view model answers with a REWARD_DETAIL
 * screen the fragment navigates to that reward's detail. Two view models feed the screen. The
 * rewards one works through onViewStateUpdate and navigation actions. The brand header one works
 * through its own Rx stream, which is disposed with the lifecycle.
 */
package com.cyvator.fendetra

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.synezo.BrandHeaderViewModel
import app.synezo.MyRewardsViewModel
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.core.ScreenCallbacks
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentMyRewardsBinding
import contract.RewardsEvent
import contract.RewardsViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import ui.RewardAdapter
import ui.RewardDisplay
import viewmodel.ViewModelFactory

/**
 * The member's redeemed rewards, under a header that names the brand where the brand shows; a tap
 * opens the reward, and a failed load offers to try again.
 */
class MyRewardsFragment(
    viewModelFactory: ViewModelFactory<MyRewardsViewModel>,
    brandHeaderViewModelFactory: ViewModelFactory<BrandHeaderViewModel>
) : AbstractFragment<RewardsViewState, RewardsEvent>(), ScreenCallbacks {

    override val logTag = "MyRewardsFragment"
    override val viewModel: MyRewardsViewModel by viewModels { viewModelFactory }
    private val brandHeader: BrandHeaderViewModel by viewModels { brandHeaderViewModelFactory }
    override val binding by lazy { FragmentMyRewardsBinding.inflate(layoutInflater) }

    /**
     * Built with the fragment instance, before any view exists, so the adapter is a fragment field
     * rather than part of a single view.
     */
    private val rewardAdapter = RewardAdapter(RewardDisplay.REDEEMED) { sendEvent(RewardsEvent.RewardTapped(it)) }

    override fun onViewReady() {
        binding.toolbar.setCallbacks(this)
        binding.retry.visibility = View.GONE
        // Retry hides itself before resending, so it reappears only when a new DisplayError
        // arrives.
        binding.retry.setOnClickListener {
            binding.retry.visibility = View.GONE
            sendEvent(RewardsEvent.Retry)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = rewardAdapter
        // Each emission is observed on the main thread and only triggers a redraw; the text and
        // visibility come from the view model's brandName and showsBrand, not from the emitted
        // value.
        brandHeader.viewStateStream.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.brandHeader.text = getString(R.string.fendetra_brand_rewards, brandHeader.brandName)
            binding.brandHeader.visibility = if (brandHeader.showsBrand) View.VISIBLE else View.GONE
        }.bindToLifecycle()
    }

    override fun onViewStateUpdate(viewState: RewardsViewState) {
        binding.progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        // submitData suspends, so it runs in the view's lifecycle scope and is cancelled when the
        // view is destroyed; a null rewards value submits empty PagingData, which clears the list.
        viewLifecycleOwner.lifecycleScope.launch { rewardAdapter.submitData(viewState.rewards ?: PagingData.empty()) }
    }

    override fun onNavigationAction(action: NavigationAction) {
        when {
            action is NavigationAction.DisplayScreen && action.screenName == "REWARD_DETAIL" ->
                navigate(MyRewardsFragmentDirections.actionToRewardDetail(action.data as UserReward))
            action is NavigationAction.DisplayError -> {
                binding.retry.visibility = View.VISIBLE
                super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onToolbarNavigationClick() = navigateUp()

    override fun onToolbarActionClick() = Unit
}
