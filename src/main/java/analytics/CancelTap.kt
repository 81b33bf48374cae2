/*
 * Cancel class event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class CancelTap(val bookParams: BookParams) : AnalyticsEvent(name = "booking_cancel class") {
    override val properties: Map<String, Any> = bookParams.toMap()
}
