/*
 * Implements the three page fragments of the loyalty hub on a shared AbstractFragment pattern.
 * Each binds a lazily inflated layout, sends user input as events to its own view model, redraws
 * from each view state, and reacts to navigation actions. For their own screens the pages do not
 * navigate: they call the FendeTraListener that the parent fragment must implement, or send an
 * event to the parent's FendeTraViewModel. So they work only when nested inside that hub fragment.
 * Small private helpers reach the parent and toggle visibility.
 */
package com.cyvator.fendetra

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.fendetra.FendeTraTabViewModel
import app.fendetra.FendeTraTabViewState
import app.synezo.FendeTraViewModel
import app.synezo.PointsTabViewModel
import app.synezo.RewardsTabViewModel
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FendeTraClassPointsPageBinding
import com.cyvator.databinding.FendeTraPointsPageBinding
import com.cyvator.databinding.FendeTraRewardsPageBinding
import contract.ClassPointsEvent
import contract.PointsTabEvent
import contract.PointsTabViewState
import fendetra.RewardsTabEvent
import fendetra.RewardsTabViewState
import tab.ClassPointsTabEvent
import tab.ClassPointsTabItem
import ud.FendeTraListener
import viewmodel.ViewModelFactory

/** The loyalty hub that holds a page: what its pages hand on, and its view model. */
private val androidx.fragment.app.Fragment.hub: FendeTraListener
    get() = requireParentFragment() as FendeTraListener

/**
 * ViewModelProvider keyed on the parent fragment returns the FendeTraViewModel kept in the
 * parent's ViewModelStore, so the pages share the instance the hub uses; requireParentFragment
 * throws IllegalStateException when there is no parent fragment.
 */
private fun androidx.fragment.app.Fragment.hubViewModel(): FendeTraViewModel =
    ViewModelProvider(requireParentFragment())[FendeTraViewModel::class.java]

/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
 */
private fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The hub's class points tab: the member's points, tier and next reward. */
class FendeTraTabFragment(
    viewModelFactory: ViewModelFactory<FendeTraTabViewModel>
) : AbstractFragment<FendeTraTabViewState, ClassPointsTabEvent>() {

    override val logTag = "FendeTraTabFragment"
    override val viewModel: FendeTraTabViewModel by viewModels { viewModelFactory }
    override val binding by lazy { FendeTraClassPointsPageBinding.inflate(layoutInflater) }

    override fun onViewReady() {
        binding.featuredPoint.setOnClickListener { sendEvent(ClassPointsTabEvent.FeaturedPointClicked) }
        // When points are unavailable, no Load event is sent; the page loads nothing and shows the
        // unavailable message instead.
        if (viewModel.isPointsAvailable()) {
            sendEvent(ClassPointsTabEvent.Load)
        } else {
            binding.message.setText(R.string.fendetra_unavailable)
            binding.message.visibleIf(true)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    override fun onViewStateUpdate(viewState: FendeTraTabViewState) = with(binding) {
        progress.visibleIf(viewState.isLoading)
        if (viewState.showError) {
            message.setText(R.string.fendetra_load_failed)
            message.visibleIf(true)
        }
        // Items are applied in list order, and a later Summary or Point overwrites the text set by
        // an earlier one; with two Point items, the second one's reward is the one shown.
        viewState.items.forEach { item ->
            when (item) {
                is ClassPointsTabItem.Summary -> {
                    schoolName.text = item.schoolName
                    schoolPoints.text = getString(R.string.fendetra_school_points, item.schoolPoints.points)
                    tier.text = getString(R.string.fendetra_tier, item.tier.subStatus.tierName, item.percentToNextTier)
                    spotlights.text = getString(R.string.fendetra_spotlights, item.spotLightsAvailable)
                }
                is ClassPointsTabItem.Point -> {
                    featuredPoint.text = getString(R.string.fendetra_next_reward, item.reward, item.points)
                    featuredPoint.visibleIf(true)
                }
            }
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Screen names are compared exactly and case-sensitively; the action's data is cast to
        // UserReward, which throws ClassCastException if it holds anything else.
        if (action is NavigationAction.DisplayScreen && action.screenName == "FEATURED_POINT_DETAIL") {
            hub.onRewardDetail(action.data as UserReward)
        } else {
            super.onNavigationAction(action)
        }
    }
}

/** The hub's points tab: the latest reward, recent activity, and the rewards that points buy. */
class PointsTabFragment(
    viewModelFactory: ViewModelFactory<PointsTabViewModel>
) : AbstractFragment<PointsTabViewState, PointsTabEvent>() {

    override val logTag = "PointsTabFragment"
    override val viewModel: PointsTabViewModel by viewModels { viewModelFactory }
    override val binding by lazy { FendeTraPointsPageBinding.inflate(layoutInflater) }

    override fun onViewReady() {
        binding.allActivity.setOnClickListener { sendEvent(PointsTabEvent.MyActivity) }
    }

    override fun onViewStateUpdate(viewState: PointsTabViewState) = with(binding) {
        progress.visibleIf(viewState.isLoading)
        // With no reward in the state the fallback text is set, so the line never keeps an older
        // reward's title.
        latestReward.text = viewState.reward?.let { getString(R.string.fendetra_latest_reward, it.title) }
            ?: getString(R.string.fendetra_no_latest_reward)
        show(activityList, viewState.activities, { getString(R.string.fendetra_points_on, it.points, it.date.orEmpty()) }) {
            hub.onRewardSelected(it)
        }
        show(rewardList, viewState.rewards, { getString(R.string.fendetra_reward_costs, it.description.orEmpty(), it.points) }) {
            hub.onRewardDetail(it)
        }
    }

    /**
     * Rebuilds the list from nothing on every state update. All old rows are removed, then one
     * item_fendetra_reward row per reward is inflated against the list (attachToRoot false, so its
     * layout params suit the list) and added in order. Three rewards give three rows, and an empty
     * list leaves it empty. Each row's click passes its own reward to onClick.
     */
    private fun show(list: LinearLayout, rewards: List<UserReward>, details: (UserReward) -> String, onClick: (UserReward) -> Unit) {
        list.removeAllViews()
        rewards.forEach { reward ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.item_fendetra_reward, list, false)
            // The !! throws if the row layout lacks rewardTitle or rewardDetails.
            row.findViewById<TextView>(R.id.rewardTitle)!!.text = reward.title
            row.findViewById<TextView>(R.id.rewardDetails)!!.text = details(reward)
            row.setOnClickListener { onClick(reward) }
            list.addView(row)
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        // A "my_activity" screen is not navigated here; it is handed to the hub's view model as
        // ClassPointsEvent.MyActivity.
        if (action is NavigationAction.DisplayScreen && action.screenName == "my_activity") {
            hubViewModel().sendEvent(ClassPointsEvent.MyActivity)
        } else {
            super.onNavigationAction(action)
        }
    }
}

/** The hub's rewards tab: the member's available, pending and lifetime points, and their rewards. */
class RewardsTabFragment(
    viewModelFactory: ViewModelFactory<RewardsTabViewModel>
) : AbstractFragment<RewardsTabViewState, RewardsTabEvent>() {

    override val logTag = "RewardsTabFragment"
    override val viewModel: RewardsTabViewModel by viewModels { viewModelFactory }
    override val binding by lazy { FendeTraRewardsPageBinding.inflate(layoutInflater) }

    override fun onViewReady() {
        // The My rewards button bypasses this page's view model and sends straight to the hub's
        // view model.
        binding.myRewards.setOnClickListener { hubViewModel().sendEvent(ClassPointsEvent.MyRewards) }
    }

    /**
     * Only the progress bar and the three point totals are drawn from this state.
     */
    override fun onViewStateUpdate(viewState: RewardsTabViewState) = with(binding) {
        progress.visibleIf(viewState.isLoading)
        availablePoints.text = getString(R.string.fendetra_available_points, viewState.availablePoints)
        pendingPoints.text = getString(R.string.fendetra_pending_points, viewState.pendingPoints)
        lifetimePoints.text = getString(R.string.fendetra_lifetime_points, viewState.lifetimePoints)
    }

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.DisplayScreen && action.screenName == "reward_detail") {
            hub.onRewardDetail(action.data as UserReward)
        } else {
            super.onNavigationAction(action)
        }
    }
}
