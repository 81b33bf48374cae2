package tracking

import com.cyvator.core.studio.StudioDto

/**
 * The studio as the registration and password reset events report it.
 */
data class StudioAnalytics(
    val id: String,
    val name: String?
) {
    companion object {
        /**
         * Copies only the id and the name; the name may be null.
         */
        fun from(studio: StudioDto): StudioAnalytics = StudioAnalytics(studio.id, studio.name)
    }
}
