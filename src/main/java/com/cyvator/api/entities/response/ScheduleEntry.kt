package com.cyvator.api.entities.response

import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio

/**
 * One class in a studio's schedule.
 */
data class ScheduleEntry(
    val classId: String,
    val className: String?,
    val location: Studio,
    val instructor: Instructor? = null
)
