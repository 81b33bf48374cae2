/*
 * Event for the purchase confirmation tap; unlike BuyTapEvent it carries no offer, sending only
 * the location and package, both non-null, through withCommon.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails
import eventproperties.withCommon

data class ConfirmPurchaseTapEvent(val location: Location,
                                   val packageDetails: PackageDetails): AnalyticsEvent(name = "purchase_tap purchase") {
    override fun properties(): Map<String, Any> =
            withCommon(
                mapOf(
                    "Location" to location,
                    "Package" to packageDetails
                )
            )
}
