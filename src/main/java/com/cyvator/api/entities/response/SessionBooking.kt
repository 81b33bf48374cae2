package com.cyvator.api.entities.response

import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio
import org.joda.time.DateTime

/** The answer to a check of a private session with an instructor. */
data class SessionBookingResponse(
    val studio: Studio,
    val instructor: Instructor,
    val sessionName: String,
    val bookingRules: BookingRules,
    val bookingInfo: SessionBookingInfo,
    val serviceDuration: ServiceDuration
)

/** A studio's rules for members of other studios. */
data class BookingRules(val isCrossStudioBookingAllowed: Boolean? = null)

/** Whether the member can book the session, has booked it, or needs a package first. */
data class SessionBookingInfo(
    val status: SessionBookingStatus,
    val startDateTime: DateTime,
    val session: SessionDetails,
    val bookingId: String? = null,
    val canBook: Boolean = false,
    val errorReasons: List<ErrorReason> = emptyList()
)

/**
 * The server's state of the session for the member; canBook and errorReasons come as separate
 * fields beside it.
 */
enum class SessionBookingStatus { AVAILABLE, BOOKED, NEEDS_PACKAGE }

/** The session as booked: cancelling after the deadline is a late cancel. */
data class SessionDetails(val id: String, val cancellationDeadline: DateTime?)

/** Why the server will not book a session. */
data class ErrorReason(val message: String)

/** The kind and length of a session; packages are sold per session type. */
data class ServiceDuration(val sessionTypeId: String, val minutes: Int)
