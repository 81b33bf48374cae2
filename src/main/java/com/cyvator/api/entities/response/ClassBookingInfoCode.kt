package com.cyvator.api.entities.response

/**
 * Why a class cannot simply be booked: too late, open early only to VIP members (with or without
 * credits, with or without a waitlist), or no credits.
 */
enum class ClassBookingInfoCode {
    LATE,
    /**
     * The VIP_EARLY variants add missing credits, a waitlist, or both, to early VIP access.
     */
    VIP_EARLY,
    VIP_EARLY_CREDITS,
    VIP_EARLY_WAITLIST,
    VIP_EARLY_CREDITS_WAITLIST,
    CREDITS
}
