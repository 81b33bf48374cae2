/*
 * Event for the home become-a-member tap, reporting the given location under the key Location.
 */
package analytics

import eventmodels.Location

data class BecomeMember(val location: Location) : AnalyticsEvent("home_tap become a member") {
    override val properties: Map<String, Location> = mapOf("Location" to location)
}
