/*
 * Promo code failure event carrying only the package, with a map that is not passed through
 * withCommon.
 */
package analytics

import eventmodels.PackageDetails

data class PromoAddFailureEvent(val packageDetails: PackageDetails): AnalyticsEvent(name = "promo code_failure") {
    override fun properties(): Map<String, PackageDetails> {
        return mapOf("Package" to packageDetails)
    }
}
