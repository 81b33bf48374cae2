/*
 * Event for viewing a single instructor, sending the location and the instructor, both non-null,
 * in a map that is not passed through withCommon.
 */
package analytics

import eventmodels.Instructor
import eventmodels.Location

data class ViewInstructorEvent(val location: Location, val instructor: Instructor): AnalyticsEvent(name = "class schedule_view instructor") {
    override fun properties(): Map<String, Any> =
            mapOf("Location" to location, "Instructor" to instructor)
}
