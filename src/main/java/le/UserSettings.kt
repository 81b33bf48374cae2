package le

/** The member's settings kept on the server. */
data class UserSettings(val hideMetrics: Boolean = false)
