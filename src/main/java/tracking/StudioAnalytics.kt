package tracking

/**
 * The studio as the registration and password reset events report it.
 */
data class StudioAnalytics(
    val id: String,
    val name: String?
)
