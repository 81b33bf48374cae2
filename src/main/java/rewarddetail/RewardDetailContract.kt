package rewarddetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.api.entities.UserReward

/** The reward detail's toolbar: back, and its second button. */
interface BackPressHandler {
    fun onBackPressed()

    fun onSecondaryAction()
}

/** The reward detail's arguments: the reward, and whether it is an activity entry whose points show. */
data class ClassPointsRewardDetailNavArgs(val reward: UserReward, val showPoints: Boolean = false) : NavArgs {
    companion object {
        /**
         * Static for Java callers. A missing or wrongly typed "reward" throws; a missing
         * "showPoints" reads as false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassPointsRewardDetailNavArgs = ClassPointsRewardDetailNavArgs(
            bundle.getSerializable("reward") as? UserReward
                ?: throw IllegalArgumentException("Required argument \"reward\" is missing"),
            bundle.getBoolean("showPoints")
        )
    }
}

/** The confirm-redeem sheet's buttons. */
interface ConfirmRedeemListener {
    fun onCancel()

    fun onConfirm()
}

/** The confirm-redeem sheet's arguments: which of the detail's rewards to redeem. */
data class ConfirmRedeemNavArgs(val redeemIndex: Int) : NavArgs {
    companion object {
        /**
         * A missing "redeemIndex" reads as 0, the first reward, rather than failing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmRedeemNavArgs = ConfirmRedeemNavArgs(bundle.getInt("redeemIndex"))
    }
}
