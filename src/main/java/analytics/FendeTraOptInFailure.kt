/*
 * Singleton event for an opt-in failure, overriding no properties.
 */
package analytics

object FendeTraOptInFailure : AnalyticsEvent(name = "fendetra_opt in failure")
