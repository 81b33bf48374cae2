package app

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.api.entities.UserReward

/** The reward detail's directions that own their argument names. */
object RewardsDirections {
    /** Shows the redeemed guest pass ([index] of the detail's rewards) to share with a friend. */
    fun displayGuestPass(reward: UserReward, index: Int, brandName: String, studioName: String): NavDirections =
        object : NavDirections {
            // This must be an action of the graph the reward detail is in.
            override fun getActionId(): Int = R.id.displayGuestPass

            // A new bundle is built on each call; the keys must match the guest pass screen's
            // argument names.
            override fun getArguments(): Bundle = Bundle().apply {
                putSerializable("reward", reward)
                putInt("index", index)
                putString("brandName", brandName)
                putString("studioName", studioName)
            }
        }
}
