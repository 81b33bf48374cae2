/*
 * Class detail instructor tap event, reporting the location, the class and the instructor
 * together.
 */
package analytics

import eventmodels.ClassDetails
import eventmodels.Instructor
import eventmodels.Location

data class ViewInstructor(
    val location: Location,
    val classDetails: ClassDetails,
    val instructor: Instructor
) : AnalyticsEvent(name = "class detail_tap instructor") {

    /**
     * Built on first read and then reused; none of the three values is nullable, so no null
     * filtering is applied.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf(
            "Location" to location,
            "Class" to classDetails,
            "Instructor" to instructor,
        )
    }

}
