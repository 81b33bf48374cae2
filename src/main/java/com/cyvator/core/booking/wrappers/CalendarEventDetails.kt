package com.cyvator.core.booking.wrappers

/** An event to add to the device's calendar; times in epoch milliseconds. */
data class CalendarEventDetails(
    val title: String,
    val startMillis: Long,
    val endMillis: Long,
    val location: String,
    val description: String
)
