/*
 * Home buy-package tap event reporting the available credits under creditsAvailable.
 */
package analytics

data class BuyPackage(val creditsAvailable: Int) : AnalyticsEvent(name = "home_tap buy package") {
    override val properties: Map<String, Int> = mapOf("creditsAvailable" to creditsAvailable)
}
