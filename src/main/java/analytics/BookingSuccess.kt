/*
 * Booking success event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class BookingSuccess(val bookParams: BookParams) : AnalyticsEvent("booking_success") {
    override val properties: Map<String, Any> = bookParams.toMap()
}
