/*
 * Reports enabling a notification, with its type as the only property.
 */
package analytics

data class EnableNotificationEvent(val notificationType: String) : AnalyticsEvent("account_enable notification") {
    override fun properties(): Map<String, String> =
            mapOf("notification type" to notificationType)
}
