/*
 * Favorite toggle event for an instructor; isNowFavorite picks the name, so false gives
 * "favorite_tap to remove favorite".
 */
package analytics

import eventmodels.Instructor

data class FavoriteInstructorToggle(
    val instructor: Instructor,
    val referringScreen: String,
    val isNowFavorite: Boolean
) : AnalyticsEvent(
    name = if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite"
) {

    /**
     * Built on first read; "element favorited" separates this from the class and studio toggles,
     * which share these names.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf(
            "referring screen" to referringScreen,
            "element favorited" to "instructor",
            "Instructor" to instructor,
        )
    }

}
