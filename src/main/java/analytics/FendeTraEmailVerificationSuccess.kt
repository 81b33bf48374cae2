/*
 * Singleton event for a successful email verification, overriding no properties.
 */
package analytics

object FendeTraEmailVerificationSuccess : AnalyticsEvent(name = "fendetra_email verification success")
