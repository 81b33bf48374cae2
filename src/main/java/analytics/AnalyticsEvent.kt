package analytics

/**
 * An event for the analytics processors: its name and the properties that describe it.
 * Subclasses override either the [properties] value or the [properties] function; the tracker
 * reads the function, which returns the value unless overridden.
 */
abstract class AnalyticsEvent(val name: String) {

    /**
     * Defaults to empty, so an event that overrides neither member sends only its name.
     */
    open val properties: Map<String, Any?> = emptyMap()

    /**
     * This is what the tracker reads; the default returns the value above.
     */
    open fun properties(): Map<String, Any?> = properties

    /**
     * Property-less singleton; only the event name is recorded.
     */
    object FendeTraTabViewed : AnalyticsEvent("fendetra_view tab")
}
