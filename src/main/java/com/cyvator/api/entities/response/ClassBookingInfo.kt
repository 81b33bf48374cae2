package com.cyvator.api.entities.response

data class ClassBookingInfo(
    val scheduleEntry: ScheduleEntry
)
