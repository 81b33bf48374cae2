/*
 * Builds the NavDirections used to move out of the loyalty hub and its sub-screens. Plain moves
 * use ActionOnlyNavDirections, which carries only an action id. Moves that need data go through
 * RewardDetailDirections, or through anonymous NavDirections that pack their values into a Bundle
 * under fixed keys. The destination reads those keys back, so a key renamed on one side alone
 * loses the value.
 */
package com.cyvator.fendetra

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.api.entities.UserReward

/** The page of the loyalty hub that it opens on. */
enum class FendeTraDestination {
    /**
     * POINTS_TAB and REWARDS_TAB are the only pages a caller can ask the hub to open on.
     */
    POINTS_TAB,
    REWARDS_TAB
}

/** Where the loyalty hub leads (res/xml/loyalty_graph.xml). */
object FendeTraNavigation {
    fun accountDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_fendetra_to_account)

    fun myRewards(): NavDirections = ActionOnlyNavDirections(R.id.action_fendetra_to_my_rewards)

    fun myActivity(): NavDirections = ActionOnlyNavDirections(R.id.action_fendetra_to_my_activity)

    /** A reward, or with [showPoints] an activity entry, in detail. */
    fun detail(reward: UserReward, showPoints: Boolean): NavDirections =
        RewardDetailDirections(R.id.action_fendetra_to_reward_detail, reward, showPoints)

    fun joinVerifyEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_fendetra_to_join_verify_email)
}

/** Opens the reward detail with the arguments that rewarddetail.ClassPointsRewardDetailNavArgs reads. */
internal data class RewardDetailDirections(
    private val actionId: Int,
    private val reward: UserReward,
    private val showPoints: Boolean
) : NavDirections {
    override fun getActionId(): Int = actionId

    /**
     * Builds a fresh Bundle on each call, with the reward put as Serializable under "reward" and
     * the flag under "showPoints".
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("reward", reward)
        putBoolean("showPoints", showPoints)
    }
}

object MyActivityFragmentDirections {
    fun actionToRewardDetail(reward: UserReward, showPoints: Boolean): NavDirections =
        RewardDetailDirections(R.id.action_my_activity_to_reward_detail, reward, showPoints)
}

object MyRewardsFragmentDirections {
    /**
     * Rewards opened from this list always get showPoints false.
     */
    fun actionToRewardDetail(reward: UserReward): NavDirections =
        RewardDetailDirections(R.id.action_my_rewards_to_reward_detail, reward, false)
}

object JoinFendeTraVerifyEmailFragmentDirections {
    /** The email is proven: the birthday step follows, titled [title]. */
    fun actionToSuccess(title: String): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.action_join_verify_email_to_birthday

        override fun getArguments(): Bundle = Bundle().apply { putString("title", title) }
    }

    /**
     * email may be null; Bundle.putString stores the null under "email", so the receiving side
     * must cope with a missing address.
     */
    fun actionToChangeStudio(email: String?, fromFendeTra: Boolean): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.action_join_verify_email_to_change_studio

        override fun getArguments(): Bundle = Bundle().apply {
            putString("email", email)
            putBoolean("fromFendeTra", fromFendeTra)
        }
    }
}
