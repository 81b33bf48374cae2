package instructors

import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio
import com.cyvator.core.booking.entities.InstructorDto

/**
 * Keeps only ids and the name; the studio gives just its id.
 */
object InstructorMapper {
    /** The instructor at the studio where they teach the class. */
    fun toInstructorDto(instructor: Instructor, location: Studio): InstructorDto =
        InstructorDto(instructor.id, instructor.name, location.id)
}
