/*
 * Singleton event for the account screen's performance stats tap, overriding no properties.
 */
package analytics

object AccountPerformanceStatsTap : AnalyticsEvent("account_tap performance stats")
