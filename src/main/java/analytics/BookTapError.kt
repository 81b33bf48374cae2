/*
 * Book tap error event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class BookTapError(val bookingParams: BookParams) : AnalyticsEvent(name = "booking_tap book error") {
    override val properties: Map<String, Any> = bookingParams.toMap()
}
