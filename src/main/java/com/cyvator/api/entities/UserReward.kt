package com.cyvator.api.entities

import java.io.Serializable

/**
 * One entry of the member's class points: a reward of the programme (what it costs in [points]) or
 * a line of their activity (the points it earned, or spent when negative).
 */
data class UserReward(
    val id: String,
    val title: String,
    val description: String? = null,
    val type: UserRewardType,
    val points: Int,
    /** When it was earned, or when the reward expires. */
    val date: String? = null,
    val imageUrl: String? = null,
    val redeemed: Boolean = false,
    /** The tier that the member must hold to use it, if any. */
    val milestone: String? = null
) : Serializable

/**
 * Rewards and activity lines share these kinds; a when without else over them must cover any
 * constant added.
 */
enum class UserRewardType {
    CLASS,
    BONUS,
    GUEST_PASS,
    RETAIL_DISCOUNT
}
