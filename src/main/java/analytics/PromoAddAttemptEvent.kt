package analytics

import eventmodels.PackageDetails

/**
 * Same single Package property as the success and failure events.
 */
data class PromoAddAttemptEvent(val packageDetails: PackageDetails): AnalyticsEvent(name = "promo code_attempt") {
    /**
     * Overrides the function, so the properties value stays empty.
     */
    override fun properties(): Map<String, PackageDetails> {
        return mapOf("Package" to packageDetails)
    }
}
