/*
 * Logout tap event whose only property is the location, under "Location".
 */
package analytics

import eventmodels.Location

data class LogoutTapEvent(val location: Location) : AnalyticsEvent(name ="account_tap logout") {
    override fun properties(): Map<String, Location> =
            mapOf("Location" to location)
}
