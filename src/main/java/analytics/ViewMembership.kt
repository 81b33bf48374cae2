/*
 * Active package view event, reporting the location and the package details.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails

data class ViewMembership(
    val location: Location,
    val packageDetails: PackageDetails
) : AnalyticsEvent("packages_view active package") {

    /**
     * Built on first read and then reused for every later read of properties.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf("Location" to location, "Package" to packageDetails)
    }

}
