/*
 * Hosts a pager whose pages are the class points, points and rewards tabs, keeps the tab strip in
 * step with the visible page, and turns callbacks from the pages, layout and dialogs into events
 * sent to FendeTraViewModel. The pager adapter is built once in onCreateView from the injected
 * factories and outlives view recreation. onViewReady wires the binding, attaches the adapter and
 * applies the destination from the navigation arguments once. View-state updates refresh the pages
 * and the joined flag. DisplayScreen navigation actions are routed by screen name, and all other
 * actions go to the base class.
 */
package com.cyvator.fendetra

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import javax.inject.Inject
import app.brand.R.layout as LayoutIds
import contract.ClassPointsEvent as FendeTraAction
import qe.FendeTraEventListener
import qe.FendeTraTab
import app.synezo.FendeTraViewModel
import contract.FendeTraViewState
import presentation.JoinClassPointsViewModel as JoinFendeTraViewModel
import app.synezo.PointsTabViewModel
import app.synezo.RewardsTabViewModel
import app.fendetra.FendeTraTabViewModel as FendeTraFeatureViewModel
import viewmodel.ViewModelFactory
import ud.FendeTraFragmentArgs
import ud.FendeTraListener
import ud.FendeTraPagerAdapter
import yd.InfoDialog
import yd.InfoDialogListener
import yd.JoinFendeTraCanadaDialog
import yf.FragmentFendeTraBinding
import app.binding.FragmentBindingDelegate

class FendeTraFragment : AbstractFragment<FendeTraViewState, FendeTraAction>(), FendeTraListener,
    FendeTraEventListener, InfoDialogListener {

    /**
     * A getter rather than a stored value, so it reads tag on every call and does not depend on
     * tag being initialised before this property.
     */
    override val logTag get() = tag
    private val tag = "FendeTraFragment"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FendeTraViewModel>

    @Inject
    lateinit var rewardsTabViewModelFactory: ViewModelFactory<RewardsTabViewModel>

    @Inject
    lateinit var pointsTabViewModelFactory: ViewModelFactory<PointsTabViewModel>

    @Inject
    lateinit var fendeTraTabViewModelFactory: ViewModelFactory<FendeTraFeatureViewModel>

    @Inject
    lateinit var joinFendeTraViewModelFactory: ViewModelFactory<JoinFendeTraViewModel>

    /**
     * Created lazily and scoped to this fragment, so the injected factory must be set before the
     * view model is first read.
     */
    override val viewModel: FendeTraViewModel by viewModels {
        viewModelFactory
    }

    override val binding: FragmentFendeTraBinding by FragmentBindingDelegate(LayoutIds.fragment_class_points)
    /**
     * Kept across view recreation and reset before every navigation action is handled.
     */
    private var adapter: FendeTraPagerAdapter? = null
    /**
     * Consumed in onViewReady and then set to null, so the requested tab is applied at most once
     * per fragment instance.
     */
    private var destination: FendeTraDestination? = null
    private val args: FendeTraFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        destination = args.destination

        // When reward detail returns a bundle with SHOW_POINTS set to true, the pager jumps to the
        // points tab; a false or absent flag leaves the current tab as it is.
        setFragmentResultListener("REWARD_DETAIL_RESULT") { _, bundle ->
            if (bundle.getBoolean("SHOW_POINTS")) {
                selectTab(FendeTraTab.POINTS)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.apply {

            clickListener = this@FendeTraFragment
            listener = this@FendeTraFragment
            // Initial value only; onViewStateUpdate overwrites it on each new state.
            isJoined = this@FendeTraFragment.isJoined()

            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Covers swipes as well as programmatic page changes, so the tab highlight and
                    // the view model follow the pager.
                    updateTabSelection(position)
                }
            })
        }

        // The requested destination is applied once, then cleared
        destination?.let {
            when (it) {
                // Tab destinations are honoured only for joined users; otherwise the destination
                // is still cleared below, so it is dropped rather than retried later.
                FendeTraDestination.POINTS_TAB -> if (isJoined()) selectTab(FendeTraTab.POINTS)
                FendeTraDestination.REWARDS_TAB -> if (isJoined()) selectTab(FendeTraTab.REWARDS)
                else -> Unit
            }

            destination = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The null check keeps one adapter per fragment instance, so a recreated view reuses its
        // pages instead of building new ones.
        if (adapter == null) {
            adapter = FendeTraPagerAdapter(
                this,
                rewardsTabViewModelFactory,
                pointsTabViewModelFactory,
                fendeTraTabViewModelFactory,
                joinFendeTraViewModelFactory,
                listener = this
            )
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onEmptyStateAction() {
        sendEvent(FendeTraAction.EmptyStateAction)
    }

    override fun onJoinRequested() {
        sendEvent(FendeTraAction.JoinFendeTra)
    }

    override fun onRetry() {
        sendEvent(FendeTraAction.Retry)
    }

    override fun onInfoClicked() {
        sendEvent(FendeTraAction.InfoClicked)
    }

    override fun onCloseRequested() {
        sendEvent(FendeTraAction.CloseRequested)
    }

    /**
     * Dismissal of the info dialog needs no handling here.
     */
    override fun onDismissed() = Unit

    override fun onTabChanged(selected: FendeTraTab) {
        sendEvent(FendeTraAction.SelectPage(selected))
    }

    override fun onRewardSelected(reward: UserReward) {
        sendEvent(FendeTraAction.ActivityDetail(reward))
    }

    override fun onRewardDetail(reward: UserReward) {
        sendEvent(FendeTraAction.RewardDetail(reward))
    }

    override fun onDialogResult(dialogType: InfoDialog.DialogType) = Unit

    /**
     * Read by the binding, by destination handling and by onViewStateUpdate.
     */
    override fun isJoined() = viewModel.isJoined()

    override fun showPointsTab() {
        selectTab(FendeTraTab.POINTS)
    }

    override fun onViewStateUpdate(viewState: FendeTraViewState) {
        // A refreshing state makes every page rebind and then asks the view model to refresh.
        if (viewState.isRefreshing) {
            notifyDataChanged()
        }

        // The join UI counts as done if either the state reports an opt-in or the view model
        // already considers the user joined.
        binding.isJoined = viewState.hasOptedIn || isJoined()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
        sendEvent(FendeTraAction.Refresh)
    }

    override fun onNavigationAction(action: NavigationAction) {
        // The adapter is reset for every action, including the tab and page actions below that
        // stay on this screen.
        adapter?.reset()

        if (action is NavigationAction.DisplayScreen) {
            when (action.screenName) {
                "ACCOUNT_DETAIL" -> {
                    navigate(FendeTraNavigation.accountDetail())
                }
                "MY_REWARDS" -> {
                    navigate(FendeTraNavigation.myRewards())
                }
                "MY_ACTIVITY" -> {
                    navigate(FendeTraNavigation.myActivity())
                }
                "ACTIVITY_DETAIL" -> {
                    // data must be a UserReward; the second argument is true here for activity
                    // detail and false for reward detail below.
                    navigate(FendeTraNavigation.detail(action.data as UserReward, true))
                }
                "REWARD_DETAIL" -> {
                    navigate(FendeTraNavigation.detail(action.data as UserReward, false))
                }
                "SELECT_TAB" -> {
                    // SELECT_TAB changes only the highlighted tab, while SELECT_PAGE moves the
                    // pager without animation; screen names not listed here are ignored and never
                    // reach the base class.
                    binding.selectedTab = action.data as FendeTraTab
                }
                "SELECT_PAGE" -> {
                    binding.viewPager.setCurrentItem((action.data as FendeTraTab).index(), false)
                }
                "JOIN_CLASS_POINTS_CANADA" -> {
                    InfoDialog.show(JoinFendeTraCanadaDialog(requireContext()), this, parentFragmentManager)
                }
                "JOIN_CLASS_POINTS_VERIFY_EMAIL" -> {
                    navigate(FendeTraNavigation.joinVerifyEmail())
                }
            }

        } else {
            super.onNavigationAction(action)
        }
    }

    /**
     * Sets the highlight and jumps without animation; if the page actually changes, the page
     * callback then runs updateTabSelection, which reports the tab to the view model.
     */
    fun selectTab(tab: FendeTraTab) {
        binding.selectedTab = tab
        binding.viewPager.setCurrentItem(tab.index(), false)
    }

    private fun updateTabSelection(position: Int) {
        binding.apply {
            // Exactly one tab is selected when position matches a tab's index(); for example, the
            // position equal to POINTS.index() selects only the points tab.
            tabs.fendeTraTab.isSelected = position == FendeTraTab.CLASS_POINTS.index()
            tabs.pointsTab.isSelected = position == FendeTraTab.POINTS.index()
            tabs.rewardsTab.isSelected = position == FendeTraTab.REWARDS.index()
        }

        // Treats pager positions as the declaration order of FendeTraTab, so each tab's index()
        // must equal its position in values().
        sendEvent(FendeTraAction.SelectTab(FendeTraTab.values()[position]))
    }
}
