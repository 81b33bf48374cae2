/*
 * Turns an API studio into a StudioDto, with a null name becoming an empty string.
 */
package qf

import com.cyvator.api.entities.Studio
import com.cyvator.core.studio.StudioDto

fun Studio.toStudioDto(): StudioDto = StudioDto(id, name.orEmpty())
