/*
 * Singleton event for the join today tap, overriding no properties.
 */
package analytics

object FendeTraJoinTodayTap : AnalyticsEvent(name = "fendetra_tap join today")
