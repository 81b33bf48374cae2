package analytics

import model.BookingStatus
import model.ClassDetails
import model.Instructor
import model.Location
import util.removeNulls

/**
 * Shared payload for the booking and cancel events, so they all report the same property keys.
 */
data class BookParams(
    val referringScreen: String?,
    val location: Location,
    val classDetails: ClassDetails?,
    val instructor: Instructor?,
    val bookingStatus: BookingStatus?
) {

    /**
     * Null fields are dropped, so a key is absent rather than null; only Location always appears.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "referring screen" to referringScreen,
            "Class" to classDetails,
            "Instructor" to instructor,
            "Location" to location,
            "BookingStatus" to bookingStatus,
        ).removeNulls()
    }
}
