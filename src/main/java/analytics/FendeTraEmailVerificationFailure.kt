/*
 * Singleton event for a failed email verification, overriding no properties.
 */
package analytics

object FendeTraEmailVerificationFailure : AnalyticsEvent(name = "fendetra_email verification failure")
