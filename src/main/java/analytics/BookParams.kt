/*
 * Holds the booking context shared by booking and cancellation events, and flattens it into the
 * property map each of them reports.
 */
package analytics

import com.cyvator.api.entities.BookingStatus
import eventmodels.ClassDetails
import eventmodels.Instructor
import eventmodels.Location
import util.removeNulls

data class BookParams(
    val referringScreen: String?,
    val location: Location,
    val details: ClassDetails?,
    val instructor: Instructor?,
    val status: BookingStatus?
) {

    /**
     * removeNulls turns the nullable-valued map into the non-null Map<String, Any> returned here;
     * location is the only field that can never be null.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "referring screen" to referringScreen,
            "Class" to details,
            "Instructor" to instructor,
            "Location" to location,
            "BookingStatus" to status,
        ).removeNulls()
    }
}
