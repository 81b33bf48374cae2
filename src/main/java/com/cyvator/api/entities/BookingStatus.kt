package com.cyvator.api.entities

/**
 * The status of a booking, and of a class for the member: the one status enum that the booking
 * entities, the schedule items and the analytics events share.
 */
enum class BookingStatus {
    BOOKED,
    WAITLISTED,
    WAITLIST_AVAILABLE,
    CHECK_IN
}
