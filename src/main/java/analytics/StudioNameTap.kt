/*
 * Account studio tap event, reporting the tapped location under the key Location.
 */
package analytics

import eventmodels.Location

data class StudioNameTap(
    val location: Location
) : AnalyticsEvent("account_tap studio") {

    override val properties: Map<String, Location> = mapOf("Location" to location)

}
