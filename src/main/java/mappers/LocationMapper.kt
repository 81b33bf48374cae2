package mappers

import com.cyvator.core.studio.StudioDto
import eventmodels.Location
import com.cyvator.api.entities.Studio

/** The studio as analytics events report it; no studio gives an empty location. */
object LocationMapper {
    /**
     * A null studio gives an empty id and a null name.
     */
    fun toLocation(studio: StudioDto?): Location = Location(studio?.id.orEmpty(), studio?.name)

    fun from(studio: Studio): Location = Location(studio.id, studio.name)
}
