/*
 * Book tap event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class BookTap(val bookParams: BookParams) : AnalyticsEvent(name = "booking_tap book") {
    override val properties: Map<String, Any> = bookParams.toMap()
}
