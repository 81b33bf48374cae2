/*
 * Singleton event for the account rewards tap, overriding no properties.
 */
package analytics

object RewardsTap : AnalyticsEvent("account_tap rewards")
