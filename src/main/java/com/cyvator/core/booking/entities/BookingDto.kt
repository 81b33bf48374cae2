package com.cyvator.core.booking.entities

import booking.BookingItem
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.SessionBookingResponse
import com.cyvator.api.entities.response.SessionBookingStatus
import org.joda.time.DateTime

/**
 * One of the member's bookings as the bookings list holds it: a class, or a private session with
 * an instructor (which has a session id).
 */
sealed class BookingDto {
    abstract val id: String
    abstract val studio: Studio
    abstract val instructor: Instructor?
    abstract val sessionId: String?
    abstract val startDateTime: DateTime
    abstract val cancellationDeadline: DateTime?
    abstract val status: BookingStatus

    data class ClassBooking(
        override val id: String,
        val scheduleEntryId: String,
        val className: String?,
        override val studio: Studio,
        override val instructor: Instructor?,
        override val startDateTime: DateTime,
        override val cancellationDeadline: DateTime?,
        override val status: BookingStatus
    ) : BookingDto() {
        override val sessionId: String? get() = null
    }

    data class PrivateBooking(
        override val id: String,
        override val sessionId: String,
        val sessionName: String,
        override val studio: Studio,
        override val instructor: Instructor,
        override val startDateTime: DateTime,
        override val cancellationDeadline: DateTime?,
        override val status: BookingStatus
    ) : BookingDto()
}

/** The private session as the booking screen's analytics report it. */
fun BookingDto.PrivateBooking.toSelectedBookingDto(): BookingItem =
    BookingItem(sessionId, sessionName, studio, instructor, status)

/** The checked session as the booking screen's analytics report it; booked only when it is. */
fun SessionBookingResponse.toSelectedSessionBooking(): BookingItem =
    BookingItem(
        bookingInfo.session.id,
        sessionName,
        studio,
        instructor,
        if (bookingInfo.status == SessionBookingStatus.BOOKED) BookingStatus.BOOKED else null
    )
