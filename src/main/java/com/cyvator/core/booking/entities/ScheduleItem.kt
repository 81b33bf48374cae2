package com.cyvator.core.booking.entities

import com.cyvator.api.entities.BookingStatus

/**
 * A row of the schedule list; a null status means the class can be booked.
 */
data class ScheduleItem(
    val status: BookingStatus? = null
)
