/*
 * Holds four push-related flags as an immutable value, with equality, hashing and text all defined
 * over the same four fields, so two instances with equal flags compare equal.
 */
package app.push.status

internal class PushNotificationStatus(
    val isUserNotificationsEnabled: Boolean,
    val isPushPermissionGranted: Boolean,
    val isPushPrivacyFeatureEnabled: Boolean,
    val isPushTokenRegistered: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so only another PushNotificationStatus can match; a null
        // other also fails here.
        if (PushNotificationStatus::class.java != other?.javaClass) return false

        other as PushNotificationStatus

        if (isUserNotificationsEnabled != other.isUserNotificationsEnabled) return false
        if (isPushPermissionGranted != other.isPushPermissionGranted) return false
        if (isPushPrivacyFeatureEnabled != other.isPushPrivacyFeatureEnabled) return false
        return isPushTokenRegistered == other.isPushTokenRegistered
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal statuses always give equal
        // hashes.
        return androidx.core.util.ObjectsCompat.hash(
            isUserNotificationsEnabled,
            isPushPermissionGranted,
            isPushPrivacyFeatureEnabled,
            isPushTokenRegistered,
        )
    }

    override fun toString(): String {
        return "PushNotificationStatus(isUserNotificationsEnabled=$isUserNotificationsEnabled, isPushPermissionGranted=$isPushPermissionGranted" +
            ", isPushPrivacyFeatureEnabled=$isPushPrivacyFeatureEnabled, isPushTokenRegistered=$isPushTokenRegistered)"
    }
}
