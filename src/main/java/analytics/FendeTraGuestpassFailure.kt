/*
 * Singleton event for a failed guest pass redemption, overriding no properties.
 */
package analytics

object FendeTraGuestpassFailure : AnalyticsEvent(name = "fendetra_redeem guestpass failure")
