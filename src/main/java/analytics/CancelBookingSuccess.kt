package analytics

/**
 * Uses the same BookParams keys as CancelTap for the completed cancel.
 */
data class CancelBookingSuccess(val bookParams: BookParams) : AnalyticsEvent(name = "cancel_success") {
    /**
     * The map is built once, when the event is created.
     */
    override val properties: Map<String, Any> = bookParams.toMap()
}
