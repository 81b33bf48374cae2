package com.cyvator.api.entities.response

/**
 * What the member may do with a class they have not booked: a code when something stands in the
 * way, whether it can be booked now, and whether it is at the member's current studio.
 */
data class ClassBookingInfo(
    val scheduleEntry: ScheduleEntry,
    val code: ClassBookingInfoCode? = null,
    val isBookable: Boolean = false,
    val isCurrentStudio: Boolean = true,
    val message: String? = null
)
