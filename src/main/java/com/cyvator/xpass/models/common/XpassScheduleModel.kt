package com.cyvator.xpass.models.common

import scheduling.ScheduleType

/** Which schedule the schedule screen shows: the member's, a studio's, or the free classes of a service type. */
class XpassScheduleModel(
    val type: ScheduleType,
    val studio: XpassStudioModel = XpassStudioModel(),
    val serviceType: XpassServiceTypeModel? = null
)

/**
 * What the Xpass search is narrowed to: kinds of class (the filter's sections), a city, or a place
 * and the area around it.
 */
data class XpassFilterParamsModel(
    val categoryIds: Set<String> = emptySet(),
    val city: String? = null,
    val locationName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    /**
     * As a data class, a filter equals createDefault() exactly when nothing narrows the search.
     */
    companion object {
        /** No narrowing: every studio. */
        fun createDefault() = XpassFilterParamsModel()
    }
}
