package analytics

import eventmodels.Location
import eventmodels.Offer
import eventmodels.PackageDetails
import eventproperties.withCommon

/**
 * Offer may be null; withCommon drops a null value before the common properties are merged in.
 */
data class BuyTapEvent(val location: Location,
                       val packageDetails: PackageDetails,
                       val offer: Offer?): AnalyticsEvent("packages_tap buy") {
    override fun properties(): Map<String, Any> =
            withCommon(
                mapOf(
                    "Location" to location,
                    "Package" to packageDetails,
                    "Offer" to offer
                )
            )
}
