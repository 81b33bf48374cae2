/*
 * Builds a ClassDetailDto from a schedule entry, turning raw dates and status through
 * DateConverter and StatusConverter and location through LocationMapper. Category name,
 * description and image URL are null when the entry has no category.
 */
package classes.mapping

import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleEntryExtensions
import com.cyvator.core.classes.entities.ClassDetailDto
import converters.DateConverter
import converters.StatusConverter
import instructors.InstructorMapper
import locations.LocationMapper

/**
 * Callers may pass an instructor; otherwise one is mapped from the entry's instructor and
 * location, or null if absent. Arguments are positional, so their order must match
 * ClassDetailDto's constructor.
 */
internal fun ScheduleEntry.toClassDetail(
    instructorDto: InstructorDto? = instructor?.let { InstructorMapper.toInstructorDto(it, location) }
) = ClassDetailDto(
    classId,
    className,
    classDescription,
    roomName,
    DateConverter.toDate(startDateTime),
    durationMinutes,
    DateConverter.toDate(endDateTime),
    StatusConverter.toStatus(status),
    totalSpots,
    availableSpots,
    waitlistSize,
    waitlistCapacity,
    classCategory?.name,
    classCategory?.description,
    instructorDto,
    LocationMapper.toLocation(location),
    classCategory?.imageUrl,
    bookingId,
    isBooked,
    isWaitlisted,
    isFree,
    DateConverter.toDate(ScheduleEntryExtensions.bookingOpensAt(this)),
    notes
)
