package com.cyvator.api.entities.response

import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio
import org.joda.time.DateTime

/**
 * One class in a studio's schedule, with its spots and waitlist as the server counts them and,
 * when a member asks, that member's status on it (status, bookingId, isBooked, isWaitlisted).
 */
data class ScheduleEntry(
    val classId: String,
    val className: String?,
    val location: Studio,
    val instructor: Instructor? = null,
    val startDateTime: DateTime,
    val durationMinutes: Int = 0,
    val endDateTime: DateTime = startDateTime.plusMinutes(durationMinutes),
    val classDescription: String? = null,
    val roomName: String? = null,
    val status: String? = null,
    val totalSpots: Int = 0,
    val availableSpots: Int = 0,
    val waitlistSize: Int = 0,
    val waitlistCapacity: Int = 0,
    val classCategory: ClassCategory? = null,
    val bookingId: String? = null,
    val isBooked: Boolean = false,
    val isWaitlisted: Boolean = false,
    val isFree: Boolean = false,
    val notes: String? = null,
    val programId: String? = null,
    val waitlistConfig: WaitlistConfig? = null,
    /** How many days before the start booking opens; null when it is always open. */
    val bookingWindowDays: Int? = null
) {
    /** The studio the class is held at. */
    val studio: Studio get() = location

    /**
     * Zero or fewer spots left counts as full; for example 0 of 20 left is full. Only
     * availableSpots is checked, never totalSpots.
     */
    val isFull: Boolean get() = availableSpots <= 0

    /**
     * A waitlist of 5 with capacity 5 is closed; with capacity 0 the waitlist is never available.
     */
    val isWaitlistAvailable: Boolean get() = waitlistSize < waitlistCapacity
}

/** The kind of class, as the schedule shows it. */
data class ClassCategory(val name: String, val description: String? = null, val imageUrl: String? = null)

/** Whether a waitlisted member moves into a freed spot only by booking it themselves. */
data class WaitlistConfig(val isManualWaitlistPromotion: Boolean)
