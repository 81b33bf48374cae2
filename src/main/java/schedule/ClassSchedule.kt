package schedule

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio

/**
 * The classes shown on a schedule.
 */
data class ClassSchedule(
    val items: List<Item> = emptyList()
) {
    /**
     * A null status means the class can be booked.
     */
    data class Item(
        val classId: String,
        val className: String?,
        val location: Studio,
        val instructor: Instructor? = null,
        val status: BookingStatus? = null
    )
}
