package com.cyvator.core.booking.wrappers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable

/**
 * Opens the booking confirmation. For a class, id is the schedule entry's id; for a private
 * session (sessionId set), id is the instructor's id and startTime the session's start.
 * isCancellation opens a booked session to cancel it.
 */
data class BookingRequestParams(
    val id: String,
    val locationId: String,
    val sessionId: String? = null,
    val isCancellation: Boolean = false,
    val startTime: SessionTime? = null,
    val timeZoneId: String = DateTimeZone.getDefault().id
) : Serializable

/** A session's start as the schedule passes it. */
data class SessionTime(val dateTime: DateTime) : Serializable
