/*
 * Singleton event for the account share app tap, overriding no properties.
 */
package analytics

object ShareAppTap : AnalyticsEvent("account_tap share app")
