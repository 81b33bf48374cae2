package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio

/**
 * The answer to a booking check: the studio, and the member's booking or, without one, what can
 * be booked; a class with a room also carries the room.
 */
data class BookingResponse(
    val studio: Studio,
    val booking: Booking? = null,
    val classBookingInfo: ClassBookingInfo? = null,
    val room: Room? = null
)
