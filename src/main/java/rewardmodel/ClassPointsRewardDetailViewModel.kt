/*
 * Drives the class points reward detail screen. onEvent turns each event into a load, a follow-up
 * screen or a redeem, and every change rebuilds the whole view state through show. The rewards
 * list only ever holds the initialized reward, at index 0. The member's available points, fetched
 * from the dashboard, decide whether that reward is locked. Initialize must come before any select
 * or redeem event, since these otherwise find no reward and do nothing.
 */
package rewardmodel

import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import rx.applySchedulers
import services.AuthService
import services.BrandService
import services.ClassPointsService
import util.Logger
import util.SchedulersProvider

/** A reward or activity entry in detail; a reward that the member's points cover is locked until redeemed. */
data class ClassPointsRewardDetailViewState(
    val isLocked: Boolean = false,
    val items: List<RewardListItem> = emptyList(),
    val imageUrl: String? = null,
    val showPoints: Boolean = false,
    val subtitle: String? = null
)

/**
 * order is the row's position: show gives the section 0 and the reward 1.
 */
sealed class RewardListItem {
    abstract val order: Int

    data class Section(val title: String, override val order: Int) : RewardListItem()

    /** The [index]th reward of the screen; [isLocked] while the member's points do not cover it. */
    data class Reward(val reward: UserReward?, val index: Int, val isLocked: Boolean, override val order: Int) : RewardListItem()
}

sealed class ClassPointsRewardDetailEvent {
    /** Opens [reward]; [showPoints] for an activity entry, whose points are shown rather than spent. */
    data class Initialize(val reward: UserReward, val showPoints: Boolean) : ClassPointsRewardDetailEvent()
    data class RewardSelected(val index: Int) : ClassPointsRewardDetailEvent()
    data class RedeemConfirmed(val redeemIndex: Int) : ClassPointsRewardDetailEvent()
    object Back : ClassPointsRewardDetailEvent()
}

/**
 * Shows a reward or an activity entry. Selecting a reward asks to confirm the redeem when the
 * member's points cover it, leads to earning points when they do not, and shows the redeemed
 * guest pass or retail discount; a confirmed redeem spends the points through the server.
 */
class ClassPointsRewardDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val authService: AuthService,
    private val brandService: BrandService,
    private val errorHandler: ErrorHandler
) : BaseViewModel<ClassPointsRewardDetailViewState, ClassPointsRewardDetailEvent>(
    ClassPointsRewardDetailViewState(), schedulersProvider
) {

    /**
     * Holds the reward given by Initialize; selection and redeem events name a reward by its index
     * here.
     */
    private val rewards = mutableListOf<UserReward>()
    /**
     * The member's balance from the dashboard. It stays 0 when the dashboard is not fetched, as
     * for activity entries and redeemed rewards.
     */
    private var availablePoints = 0

    init {
        // Takes the screen's events from the start: the screen sends its first one as its view is
        // made, before it resumes (when BaseViewModel would start taking them).
        onViewActive()
    }

    override fun onEvent(event: ClassPointsRewardDetailEvent) {
        when (event) {
            is ClassPointsRewardDetailEvent.Initialize -> initialize(event.reward, event.showPoints)
            is ClassPointsRewardDetailEvent.RewardSelected -> select(event.index)
            is ClassPointsRewardDetailEvent.RedeemConfirmed -> redeem(event.redeemIndex)
            // Back only closes the screen; nothing is saved or cancelled first.
            ClassPointsRewardDetailEvent.Back -> navigate(NavigationAction.CloseScreen())
        }
    }

    /**
     * Clearing first makes a repeated Initialize replace the reward instead of adding a second one
     * at index 1.
     */
    private fun initialize(reward: UserReward, showPoints: Boolean) {
        rewards.clear()
        rewards += reward
        // Neither an activity entry nor a redeemed reward can be locked, so they show at once
        // without asking the server for the balance.
        if (showPoints || reward.redeemed) {
            show(showPoints)
            return
        }
        // On failure nothing is shown: the screen keeps its empty initial state, and the error
        // handler's message is displayed.
        fendeTraService.dashboard()
            .applySchedulers(schedulers)
            .subscribe({
                availablePoints = it.data.availablePoints
                show(false)
            }, {
                Logger.error(TAG, it, "Error fetching class points dashboard")
                navigate(NavigationAction.DisplayError(errorHandler.getMessage(it)))
            }).addToSubscriptions()
    }

    /**
     * Rebuilds the full state from the first stored reward, so nothing from the previous state
     * carries over.
     */
    private fun show(showPoints: Boolean) {
        val reward = rewards.first()
        // An activity entry is never locked, whatever its points.
        val locked = isLocked(reward) && !showPoints
        updateViewState(
            ClassPointsRewardDetailViewState(
                isLocked = locked,
                imageUrl = reward.imageUrl,
                showPoints = showPoints,
                subtitle = when {
                    // Example: an entry of 20 points with date d reads "+20 points · d". A null
                    // date leaves "+20 points", and -5 points reads "-5 points".
                    showPoints -> listOfNotNull("%+d points".format(reward.points), reward.date).joinToString(" · ")
                    reward.redeemed -> "Redeemed"
                    // Example: a 300-point reward with 120 available reads "300 points · you have
                    // 120".
                    locked -> "${reward.points} points · you have $availablePoints"
                    else -> "${reward.points} points"
                },
                items = listOf(
                    RewardListItem.Section(if (showPoints) "Activity" else "Reward", 0),
                    RewardListItem.Reward(reward, 0, locked, 1)
                )
            )
        )
    }

    /**
     * Locked only when unredeemed and costing more than the balance. A 100-point reward with
     * exactly 100 available is not locked.
     */
    private fun isLocked(reward: UserReward) = !reward.redeemed && reward.points > availablePoints

    /**
     * An unknown index is ignored. A redeemed reward opens its popup again, a locked one leads to
     * earning points, and an affordable one opens the confirm sheet with its index under "index".
     */
    private fun select(index: Int) {
        val reward = rewards.getOrNull(index) ?: return
        when {
            reward.redeemed -> showRedeemed(reward, index)
            isLocked(reward) -> navigate(NavigationAction.DisplayScreen("VIEW_EARN_REWARDS"))
            else -> navigate(NavigationAction.DisplayScreen("VIEW_CONFIRM_REDEEM", mapOf("index" to index)))
        }
    }

    /**
     * Redeems on the server by the reward's id. On success the balance drops by the reward's cost,
     * the stored reward becomes the returned one, the screen redraws, and the redeemed popup
     * opens.
     */
    private fun redeem(index: Int) {
        val reward = rewards.getOrNull(index) ?: return
        fendeTraService.redeem(reward.id)
            .applySchedulers(schedulers)
            .subscribe({ redeemed ->
                availablePoints -= reward.points
                // Replacing the stored reward makes later selects and redraws use the server's
                // copy, with its redeem state.
                rewards[index] = redeemed
                // false redraws it as a reward, not as an activity entry.
                show(false)
                showRedeemed(redeemed, index)
            }, {
                Logger.error(TAG, it, "Error redeeming class points reward")
                navigate(NavigationAction.DisplayError(errorHandler.getMessage(it)))
            }).addToSubscriptions()
    }

    /**
     * Only guest passes and retail discounts have a popup; any other reward type does nothing
     * here.
     */
    private fun showRedeemed(reward: UserReward, index: Int) {
        val brandName = brandService.currentBrand().name
        when (reward.type) {
            // The guest pass popup gets the reward, its index, the brand name and the active
            // studio's name, which is empty when there is no active studio.
            UserRewardType.GUEST_PASS -> navigate(
                NavigationAction.DisplayScreen(
                    "VIEW_REFER_FRIEND_POPUP",
                    mapOf(
                        "reward" to reward,
                        "index" to index,
                        "brandName" to brandName,
                        "studioName" to authService.getActiveStudio()?.name.orEmpty()
                    )
                )
            )
            // The retail popup takes the reward's date as its expiration (empty when null) and its
            // milestone under mustHaveUserTierMembership.
            UserRewardType.RETAIL_DISCOUNT -> navigate(
                NavigationAction.DisplayScreen(
                    "VIEW_RETAILER_POPUP",
                    mapOf(
                        "title" to reward.title,
                        "name" to brandName,
                        "expiration" to reward.date.orEmpty(),
                        "mustHaveUserTierMembership" to reward.milestone
                    )
                )
            )
            else -> Unit
        }
    }

    private companion object {
        const val TAG = "ClassPointsRewardDetailViewModel"
    }
}
