/*
 * Builds the NavDirections that open the reward popups. Guest pass directions come from the
 * generated RewardsDirections. Confirm and retail discount use private data classes. These supply
 * the action id and pack their fields into an arguments bundle under the names the destination
 * reads. Callers get only the NavDirections interface.
 */
package com.cyvator.fendetra.reward

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import app.RewardsDirections
import com.cyvator.api.entities.UserReward
import com.cyvator.fendetra.milestone.PointsMilestone
import java.io.Serializable

class RewardDisplays {

    companion object {

        /**
         * The index is stored under "redeemIndex" in the arguments bundle.
         */
        fun createConfirmRedeem(index: Int): NavDirections = DisplayConfirmRedeem(redeemIndex = index)

        /**
         * Arguments are passed in order and must match the order of the generated
         * displayGuestPass.
         */
        fun createGuestPass(reward: UserReward, index: Int, brandName: String, studioName: String): NavDirections =
            RewardsDirections.displayGuestPass(
                reward,
                index,
                brandName,
                studioName
            )

        fun createRetailDiscount(
            title: String,
            member: String,
            expiration: String,
            mustHaveUserTierMembership: PointsMilestone
        ): NavDirections = DisplayRetailDiscount(
            title = title,
            member = member,
            expiration = expiration,
            mustHaveUserTierMembership = mustHaveUserTierMembership
        )

    }

    /**
     * As a data class it has value equality, so two directions with the same index compare equal.
     */
    private data class DisplayConfirmRedeem(private val redeemIndex: Int) : NavDirections {

        override fun getActionId(): Int = R.id.displayConfirmRedeem

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("redeemIndex", redeemIndex)
                return result
            }

    }

    private data class DisplayRetailDiscount(
        private val title: String,
        private val member: String,
        private val expiration: String,
        private val mustHaveUserTierMembership: PointsMilestone
    ) : NavDirections {

        override fun getActionId(): Int = R.id.displayRetailDiscount

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("title", title)
                result.putString("member", member)
                result.putString("expiration", expiration)
                // The bundle type for the milestone is chosen at runtime from whether
                // PointsMilestone implements Parcelable or Serializable. If it implements neither,
                // the mustHaveUserTierMembership key is left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(PointsMilestone::class.java)) {
                    result.putParcelable("mustHaveUserTierMembership", mustHaveUserTierMembership as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PointsMilestone::class.java)) {
                    result.putSerializable("mustHaveUserTierMembership", mustHaveUserTierMembership)
                }
                return result
            }

    }

}
