/*
 * Instructor tab tap event; its property map type is inferred and holds only the location.
 */
package analytics

import eventmodels.Location

data class ViewInstructorsEvent(val location: Location): AnalyticsEvent(name = "class schedule_tap instructor tab") {
    override fun properties() = mapOf("Location" to location)
}
