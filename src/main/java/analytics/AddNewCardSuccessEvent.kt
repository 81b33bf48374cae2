/*
 * Success counterpart of the add-card failure event: the same keys "Location", "Package"
 * (optional) and "referring screen", wrapped by withCommon, but sent under the success event name.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails
import eventproperties.withCommon

data class AddNewCardSuccessEvent(val location: Location,
                                  val packageDetails: PackageDetails?,
                                  val referringScreen: String): AnalyticsEvent(name = "add new credit card_success") {
    override fun properties(): Map<String, Any> =
            withCommon(
                mapOf("Location" to location,
                "Package" to packageDetails,
                "referring screen" to referringScreen)
            )
}
