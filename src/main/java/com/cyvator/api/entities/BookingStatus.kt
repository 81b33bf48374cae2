package com.cyvator.api.entities

/**
 * The status of a booking, and of a class for the member: the one status enum that the booking
 * entities, the schedule items and the analytics events share. A cancelled booking ends as
 * CANCELLED, or LATE_CANCELLED when it was cancelled inside the late-cancel window.
 */
enum class BookingStatus {
    BOOKED,
    WAITLISTED,
    WAITLIST_AVAILABLE,
    CHECK_IN,
    CANCELLED,
    /**
     * A renamed constant changes for booking entities, schedule items and analytics events at
     * once.
     */
    LATE_CANCELLED
}
