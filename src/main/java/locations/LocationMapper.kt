/*
 * Builds a Location from a studio; a null name becomes empty.
 */
package locations

import com.cyvator.api.entities.Studio

object LocationMapper {
    fun toLocation(studio: Studio): Location =
        Location(studio.id, studio.name.orEmpty(), studio.latitude, studio.longitude)
}
