package filteritems

import com.cyvator.api.entities.Studio
import locations.Location

/** A studio or other location that the studio filter lists, with where it is. */
data class FilterItem(
    val id: String,
    val name: String,
    val position: android.location.Location,
    val isFavorite: Boolean = false
)

/**
 * A studio without a name is listed with blank text.
 */
fun Studio.toStudioFilterItem(isFavorite: Boolean): FilterItem =
    FilterItem(id, name.orEmpty(), position(latitude, longitude), isFavorite)

/**
 * Locations get the default isFavorite of false.
 */
fun Location.toLocationFilterItem(): FilterItem = FilterItem(id, name, position(latitude, longitude))

/**
 * Only latitude and longitude are set; the Location holds a point for distances.
 */
private fun position(latitude: Double, longitude: Double) = android.location.Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
