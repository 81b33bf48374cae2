/*
 * Builds calendar event details from a booking summary, passing its start and end times as epoch
 * milliseconds.
 */
package booking.calendar

import com.cyvator.booking.wrappers.BookingSummaryData
import com.cyvator.core.booking.wrappers.CalendarEventDetails

fun BookingSummaryData.toCalendarEventDetails() = CalendarEventDetails(
    title,
    startTime.dateTime.epochMillis,
    endTime.dateTime.epochMillis,
    location,
    description
)
