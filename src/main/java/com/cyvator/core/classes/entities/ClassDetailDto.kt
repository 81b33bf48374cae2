package com.cyvator.core.classes.entities

import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio

data class ClassDetailDto(
    val classId: String,
    val className: String?,
    val instructor: Instructor? = null,
    val location: Studio
)
