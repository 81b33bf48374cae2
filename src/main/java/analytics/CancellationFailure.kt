/*
 * Cancellation failure event whose properties are the given BookParams flattened by toMap.
 */
package analytics

data class CancellationFailure(val bookParams: BookParams) : AnalyticsEvent(name = "cancel_failure") {
    override val properties: Map<String, Any> = bookParams.toMap()
}
