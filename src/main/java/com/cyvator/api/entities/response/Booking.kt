package com.cyvator.api.entities.response

import com.cyvator.api.entities.BookingStatus
import org.joda.time.DateTime

/**
 * The member's booking of a class. Cancelling after the deadline is a late cancel; a class with a
 * room has its spot chosen in the room.
 */
data class Booking(
    val status: BookingStatus,
    val id: String,
    val scheduleEntry: ScheduleEntry,
    val cancellationDeadline: DateTime? = null,
    val room: Room? = null
)
