package eventmodels

import booking.BookingItem
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.classes.entities.ClassDetailDto
import schedule.ClassSchedule
import com.cyvator.api.entities.Instructor as InstructorEntity

/*
 * Builds the event models from the booking and schedule entities.
 */

fun Studio.toLocation() = Location(id, name)

/**
 * The alias keeps the entity apart from this package's Instructor.
 */
fun InstructorEntity.toInstructor() = Instructor(id, name)

/**
 * Each source keeps only its class id and name for the event; the rest is dropped.
 */
fun ScheduleEntry.toClassDetails() = ClassDetails(classId, className)

fun ClassDetailDto.toClassDetails() = ClassDetails(classId, className)

fun BookingItem.toClassDetails() = ClassDetails(classId, className)

fun ClassSchedule.Item.toClassDetails() = ClassDetails(classId, className)

/**
 * The status of the booking that the response carries; null when it carries none.
 */
fun fromResponse(response: BookingResponse): BookingStatus? = response.booking?.status
