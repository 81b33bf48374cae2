/*
 * Singleton event with no fields, so every memberships tap is reported identically.
 */
package analytics

object MembershipsTapEvent: AnalyticsEvent(name = "account_tap memberships")
