package com.cyvator.core.booking.entities

import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.wrappers.BookingRequestParams

/** A class or private session of the schedule (a session's entry names it), and the params that open its booking. */
data class ScheduleSlot(val entry: ScheduleEntry, val params: BookingRequestParams)
