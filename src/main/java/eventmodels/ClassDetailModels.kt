package eventmodels

import com.cyvator.core.booking.entities.InstructorDto

/*
 * The event models of the class details' instructor and location.
 */

fun InstructorDto.toInstructor() = Instructor(id, name)

/**
 * The full name tells the locations type apart from this package's Location.
 */
fun locations.Location.toLocation() = Location(id, name)
