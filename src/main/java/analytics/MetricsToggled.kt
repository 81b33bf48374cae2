package analytics

/**
 * Reports whether metrics are now shown.
 */
data class MetricsToggled(val isShown: Boolean) : AnalyticsEvent(name = "booking_toggle metrics") {
    /**
     * The key is sent with either value, so hiding is tracked as well as showing.
     */
    override val properties: Map<String, Boolean> = mapOf("metrics shown" to isShown)
}
