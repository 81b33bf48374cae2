/*
 * Shows one reward's detail screen: a header with title, description, image and points, plus a
 * sorted list of sections and rewards. onViewReady wires the views and sends Initialize to the
 * view model. Each view state then redraws the lock icon, list and header through renderState.
 * User actions go back to the view model as events. It answers with navigation actions, which open
 * guest pass, retailer, confirm or message views or pop back. A confirmed redemption returns from
 * the confirm dialog as a fragment result, which becomes a RedeemConfirmed event.
 */
package com.cyvator.fendetra.reward

import adapter.RewardAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.FragmentBindingDelegate
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import com.cyvator.fendetra.milestone.PointsMilestone
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.databinding.FragmentFendetraRewardDetailBinding
import imaging.loadImage
import imaging.toImageUri
import recycler.addListDividerItemDecoration
import recycler.applyListDefaults
import rewarddetail.BackPressHandler
import rewarddetail.ClassPointsRewardDetailNavArgs
import rewarddetail.RewardDetailsHeader
import rewarditem.RewardItem
import rewarditem.SectionItem
import rewardmodel.ClassPointsRewardDetailEvent
import rewardmodel.ClassPointsRewardDetailViewModel
import rewardmodel.ClassPointsRewardDetailViewState
import rewardmodel.RewardListItem
import viewmodel.ViewModelFactory
import widget.ListDividerItemDecoration
import widget.ProgressState

/**
 * The factory is used only lazily, when viewModel is first read.
 */
class FendeTraRewardDetailFragment(
    viewModelFactory: ViewModelFactory<ClassPointsRewardDetailViewModel>
) : AbstractFragment<ClassPointsRewardDetailViewState, ClassPointsRewardDetailEvent>(), BackPressHandler {

    override val logTag: String = "FendeTraRewardDetailFragment"

    override val viewModel: ClassPointsRewardDetailViewModel by viewModels { viewModelFactory }

    override val binding: FragmentFendetraRewardDetailBinding by FragmentBindingDelegate(R.layout.fragment_fendetra_reward_detail)

    private val navArgs: ClassPointsRewardDetailNavArgs by navArgs()

    private val detailsHeader = RewardDetailsHeader()

    private val progressState = ProgressState(false)

    private val adapter = RewardAdapter().apply {
        // Move the list back to the top when the adapter reports new item ranges
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.recyclerView.scrollToPosition(0)
            }
        })
    }

    /**
     * Every state rebuilds the whole list from state.items, so the adapter always shows exactly
     * what the latest state holds.
     */
    private fun renderState(state: ClassPointsRewardDetailViewState) {
        binding.ivLockIcon.visibility = if (state.isLocked) View.VISIBLE else View.GONE

        adapter.submitList(
            buildList {
                // Items are ordered by their order value, ascending. For example, items with
                // orders 2, 0 and 1 are shown as 0, 1, 2. sortedBy is stable, so items with equal
                // order keep their order from state.items.
                state.items
                    .sortedBy { it.order }
                    .forEach { item ->
                        when (item) {
                            is RewardListItem.Section -> add(
                                SectionItem(item = item)
                            )
                            is RewardListItem.Reward -> add(
                                RewardItem(
                                    item = item,
                                    onRewardClicked = { index ->
                                        when (item.reward?.type) {
                                            // Only these two reward types turn a tap into
                                            // RewardSelected with the index the item reports. A
                                            // null reward or any other type ignores the tap.
                                            UserRewardType.GUEST_PASS,
                                            UserRewardType.RETAIL_DISCOUNT -> sendEvent(ClassPointsRewardDetailEvent.RewardSelected(index))
                                            else -> {
                                                // no-op
                                            }
                                        }
                                    }
                                )
                            )
                        }
                    }
            },
            true
        )

        // The header image comes from the state here. A null imageUrl passes null to setImageUri.
        with(detailsHeader) {
            setImageUri(state.imageUrl?.let { toImageUri(it) })
            setShowPoints(state.showPoints)
            setSubtitle(state.subtitle)
        }
    }

    /**
     * The result is set before the back stack is popped. It tells the previous screen, under
     * SHOW_POINTS, to show points.
     */
    private fun returnRewardResult() {
        setFragmentResult(
            "REWARD_DETAIL_RESULT",
            bundleOf("SHOW_POINTS" to true)
        )
        findNavController().popBackStack()
    }

    private fun showXpassMessage() {
        progressState.show(getString(R.string.xpass_app_notification))
    }

    /**
     * Back is not handled here. It becomes an event, and the view model answers with a navigation
     * action.
     */
    override fun onBackPressed() {
        sendEvent(ClassPointsRewardDetailEvent.Back)
    }

    override fun onSecondaryAction() {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Registered in onCreate so the listener exists before the confirm dialog returns. If
        // REDEEM_INDEX is absent, getInt yields 0.
        setFragmentResultListener("CONFIRM_REDEEM_KEY") { _, result ->
            sendEvent(
                ClassPointsRewardDetailEvent.RedeemConfirmed(
                    redeemIndex = result.getInt("REDEEM_INDEX")
                )
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        val reward = navArgs.reward

        // Title and description come straight from the navigation arguments. The image, points and
        // subtitle wait for view states.
        detailsHeader.setTitle(reward.title)
        detailsHeader.setDescription(reward.description)

        with(binding) {
            detailsHeader.setup(container.context)
            setHandler(this@FendeTraRewardDetailFragment)
            setHeader(detailsHeader)
            header.setHandler(this@FendeTraRewardDetailFragment)
            // The background image loads once from the navigation arguments. The header image
            // follows the state.
            reward.imageUrl?.let { imageBackground.loadImage(it) }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FendeTraRewardDetailFragment.adapter

                addListDividerItemDecoration(
                    ListDividerItemDecoration(resources.getDimension(R.dimen.list_divider_height).toInt())
                )
                applyListDefaults()
            }
        }

        // Initialize is sent only after the adapter and header are attached, so the first state
        // has somewhere to render.
        sendEvent(
            ClassPointsRewardDetailEvent.Initialize(
                reward = navArgs.reward,
                showPoints = navArgs.showPoints
            )
        )

        progressState.attach(requireContext())

        progressState.addLifecycleObserver()
    }

    override fun onViewStateUpdate(state: ClassPointsRewardDetailViewState) {
        super.onViewStateUpdate(state)
        renderState(state)
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Screen names not listed here fall through and do nothing. Only actions other than
        // DisplayScreen reach the superclass.
        when (action) {
            is NavigationAction.DisplayScreen -> when (action.screenName) {
                "VIEW_XPASS_APP" -> showXpassMessage()
                "VIEW_REFER_FRIEND_POPUP" -> (action.data as Map<*, *>).let {
                    // action.data must be a map holding these keys with these exact types. A
                    // missing or wrongly typed value makes the cast throw.
                    val reward = it["reward"] as UserReward
                    navigate(
                        RewardDisplays.createGuestPass(
                            reward = reward,
                            index = it["index"] as Int,
                            brandName = it["brandName"] as String,
                            studioName = it["studioName"] as String
                        )
                    )
                }
                "VIEW_RETAILER_POPUP" -> (action.data as Map<*, *>).let {
                    val title = it["title"] as String
                    val name = it["name"] as String
                    val expiration = it["expiration"] as String
                    // The safe cast hands null to fromValue when the key is missing or not a
                    // String.
                    val milestone = PointsMilestone.fromValue(it["mustHaveUserTierMembership"] as? String)
                    navigate(
                        RewardDisplays.createRetailDiscount(
                            title = title,
                            member = getString(R.string.fendetra_retailer_member_of, name),
                            expiration = expiration,
                            mustHaveUserTierMembership = milestone
                        )
                    )
                }
                "VIEW_EARN_REWARDS" -> returnRewardResult()
                "VIEW_CONFIRM_REDEEM" -> (action.data as Map<*, *>).let {
                    // This index comes back through CONFIRM_REDEEM_KEY once the user confirms.
                    navigate(RewardDisplays.createConfirmRedeem(index = it["index"] as Int))
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    companion object

}
