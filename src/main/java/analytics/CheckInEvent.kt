package analytics

/**
 * A tap that checks in to a booked class, with the BookParams keys.
 */
data class CheckInEvent(val bookParams: BookParams) : AnalyticsEvent(name = "booking_tap check in") {
    /**
     * The map is built once, when the event is created.
     */
    override val properties: Map<String, Any> = bookParams.toMap()
}
