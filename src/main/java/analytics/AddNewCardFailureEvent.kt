/*
 * Analytics event named "add new credit card_failure" that records the location, an optional
 * package and the referring screen, building its property map through withCommon.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails
import eventproperties.withCommon

data class AddNewCardFailureEvent(val location: Location,
                                  val packageDetails: PackageDetails?,
                                  val referringScreen: String): AnalyticsEvent(name = "add new credit card_failure") {
    override fun properties(): Map<String, Any> =
        withCommon(
            mapOf("Location" to location,
            "Package" to packageDetails,
            "referring screen" to referringScreen)
        )
}
