/*
 * Purchase success event reporting the location and the package together.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails
import util.removeNulls

data class PurchaseSuccess(
    val location: Location,
    val packageDetails: PackageDetails
) : AnalyticsEvent(name = "purchase_success") {
    /**
     * The map is built on the first read of properties and then reused for every later read.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf(
            "Location" to location,
            "Package" to packageDetails
        ).removeNulls()
    }
}
