package com.cyvator.core.classes.entities

import com.cyvator.api.entities.BookingStatus
import com.cyvator.core.booking.entities.InstructorDto
import locations.Location
import java.io.Serializable
import java.util.Date

/**
 * A class as the class details and spot selection show it; status is the member's on the class.
 */
data class ClassDetailDto(
    val classId: String,
    val className: String?,
    val classDescription: String?,
    val roomName: String?,
    val startDateTime: Date?,
    val durationMinutes: Int,
    val endDateTime: Date?,
    val status: BookingStatus?,
    val totalSpots: Int,
    val availableSpots: Int,
    val waitlistSize: Int,
    val waitlistCapacity: Int,
    val categoryName: String?,
    val categoryDescription: String?,
    val instructor: InstructorDto?,
    val location: Location,
    val imageUrl: String?,
    val bookingId: String?,
    val isBooked: Boolean,
    val isWaitlisted: Boolean,
    val isFree: Boolean,
    val bookingOpensAt: Date?,
    val notes: String?
) : Serializable
