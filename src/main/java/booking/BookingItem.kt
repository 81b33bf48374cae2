package booking

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio

/**
 * One of the member's bookings.
 */
data class BookingItem(
    val classId: String,
    val className: String?,
    val location: Studio,
    val instructor: Instructor,
    val status: BookingStatus? = null
)
