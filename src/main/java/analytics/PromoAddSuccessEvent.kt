/*
 * Promo code success event carrying only the package under "Package", with a map that is not
 * passed through withCommon.
 */
package analytics

import eventmodels.PackageDetails

data class PromoAddSuccessEvent(val packageDetails: PackageDetails): AnalyticsEvent(name = "promo code_success") {
    override fun properties(): Map<String, PackageDetails> {
        return mapOf("Package" to packageDetails)
    }
}
