package com.cyvator.booking.wrappers

/** A booked class as its summary shows it. */
data class BookingSummaryData(
    val title: String,
    val startTime: SummaryTime,
    val endTime: SummaryTime,
    val location: String,
    val description: String
)

/** A time of the summary: the moment, and how the summary shows it. */
data class SummaryTime(val dateTime: EpochTime, val text: String)

data class EpochTime(val epochMillis: Long)
