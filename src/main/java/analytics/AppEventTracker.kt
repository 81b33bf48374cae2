package analytics

import util.removeNulls

/**
 * The app's [EventTracker]: hands every event and screen to each processor registered with
 * [setProcessors], in the order given. Null properties are dropped before they are handed on.
 */
class AppEventTracker : EventTracker {

    /**
     * Volatile, so processors set on one thread are seen by tracking on another; the list is
     * replaced whole, never changed in place.
     */
    @Volatile
    private var processors: List<EventProcessor> = emptyList()

    override fun setProcessors(vararg processors: EventProcessor) {
        // Until this is called, every event and screen is dropped.
        this.processors = processors.toList()
    }

    override fun trackAnalyticsEvent(event: AnalyticsEvent) =
        trackEvent(event.name, event.properties().removeNulls())

    override fun trackScreen(name: String) = processors.forEach { it.processScreen(name) }

    /**
     * Null properties are handed on as an empty map.
     */
    override fun trackEvent(name: String, properties: Map<String, Any>?) =
        processors.forEach { it.processEvent(name, properties.orEmpty()) }

    override fun flush() = processors.forEach { it.flush() }
}
