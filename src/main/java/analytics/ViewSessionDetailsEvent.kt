/*
 * Tap on a class in the schedule, sending the location, class details and an optional instructor
 * under "Location", "Class" and "Instructor", with the map built through withCommon like the card
 * and purchase events.
 */
package analytics

import eventmodels.ClassDetails
import eventmodels.Instructor
import eventmodels.Location
import eventproperties.withCommon

data class ViewSessionDetailsEvent(val location: Location,
                                   val classDetails: ClassDetails,
                                   val instructor: Instructor?): AnalyticsEvent(name = "class schedule_tap service") {
    override fun properties(): Map<String, Any> =
            withCommon(
                mapOf("Location" to location,
                "Class" to classDetails,
                "Instructor" to instructor)
            )
}
