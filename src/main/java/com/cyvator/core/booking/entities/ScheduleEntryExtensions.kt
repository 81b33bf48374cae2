package com.cyvator.core.booking.entities

import com.cyvator.api.entities.response.ScheduleEntry
import org.joda.time.DateTime

/**
 * Example: a start at 18:00 on the 10th with a 7-day window opens at 18:00 on the 3rd.
 */
object ScheduleEntryExtensions {
    /** When booking opens: the booking window's days before the start; null when always open. */
    fun bookingOpensAt(entry: ScheduleEntry): DateTime? =
        entry.bookingWindowDays?.let { entry.startDateTime.minusDays(it) }
}
