/*
 * Booking failure event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class BookingFailure(val bookParams: BookParams) : AnalyticsEvent("booking_failure") {
    override val properties: Map<String, Any> = bookParams.toMap()
}
