/*
 * Records a tap on adding a payment method during a purchase, with the location and the package.
 */
package analytics

import eventmodels.Location
import eventmodels.PackageDetails
import eventproperties.withCommon

/**
 * Same keys as ConfirmPurchaseTapEvent; common properties are merged in by withCommon.
 */
data class AddPaymentMethodTapEvent(val location: Location,
                                    val packageDetails: PackageDetails): AnalyticsEvent(name = "purchase_tap add payment method") {
    /**
     * This overrides the function, not the value, so the properties value stays empty and only
     * this map is tracked.
     */
    override fun properties(): Map<String, Any> =
            withCommon(
                mapOf(
                    "Location" to location,
                    "Package" to packageDetails
                )
            )
}
