/*
 * Favorite toggle event for a class; isNowFavorite picks the name, so true gives "favorite_tap to
 * add favorite".
 */
package analytics

import eventmodels.ClassDetails

data class FavoriteClassToggle(
    val classDetails: ClassDetails,
    val referringScreen: String,
    val isNowFavorite: Boolean
) : AnalyticsEvent(
    name = if (isNowFavorite) "favorite_tap to add favorite" else "favorite_tap to remove favorite"
) {

    /**
     * Built on first read; "element favorited" separates this from the instructor and studio
     * toggles, which share these names.
     */
    override val properties: Map<String, Any> by lazy {
        mapOf(
            "referring screen" to referringScreen,
            "element favorited" to "class",
            "Class" to classDetails,
        )
    }

}
