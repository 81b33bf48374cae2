/*
 * Callback contract for receiving a changed push notification status.
 */
package app.push.status

internal interface PushNotificationStatusListener {
    fun onStatusChanged(status: PushNotificationStatus)
}
