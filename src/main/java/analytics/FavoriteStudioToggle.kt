/*
 * Favorite toggle event for a studio location; isNowFavorite picks between the add and remove
 * event names.
 */
package analytics

import eventmodels.Location

data class FavoriteStudioToggle(
    val location: Location,
    val referringScreen: String,
    val isNowFavorite: Boolean
) : AnalyticsEvent(
    name = if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite"
) {
    /**
     * Built on first read; "element favorited" set to studio separates this from the class and
     * instructor toggles, which share these names.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf(
            "referring screen" to referringScreen,
            "element favorited" to "studio",
            "Location" to location
        )
    }
}
