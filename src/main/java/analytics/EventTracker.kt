/*
 * Contract to track typed or named events and screens, set processors and flush.
 */
package analytics

interface EventTracker {
    fun trackAnalyticsEvent(event: AnalyticsEvent)
    fun trackScreen(name: String)
    fun trackEvent(name: String, properties: Map<String, Any>? = null)
    fun setProcessors(vararg processors: EventProcessor)
    fun flush()
}
