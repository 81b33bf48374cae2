/*
 * Singleton event for an opt-in success, overriding no properties.
 */
package analytics

object FendeTraOptInSuccess : AnalyticsEvent(name = "fendetra_opt in success")
