package analytics

/**
 * Receives what [EventTracker] tracks and hands it on to an analytics service.
 */
interface EventProcessor {
    /**
     * From AppEventTracker, properties arrive with the null entries already removed.
     */
    fun processEvent(name: String, properties: Map<String, Any>)
    fun processScreen(name: String)

    /** Sends whatever the processor still holds. */
    fun flush()
}
