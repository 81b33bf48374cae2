package analytics

import booking.BookingItem
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ScheduleEntry

/*
 * The names under which the booking screen calls the events and builders of this package.
 */

typealias BookTapped = BookTap

/**
 * These are aliases, so each name is the same type as the event it names.
 */
typealias CancelBookingTapped = CancelTap

typealias CancelBookingFailure = CancellationFailure

/**
 * The referrer may be null; every builder hands it straight to bookParams.
 */
fun bookParamsFromResponse(response: BookingResponse, referrer: String?): BookParams = response.bookParams(referrer)

fun bookParamsFromScheduleEntry(entry: ScheduleEntry, referrer: String?): BookParams = entry.bookParams(referrer)

fun bookParamsFromSelectedBooking(booking: BookingItem, referrer: String?): BookParams = booking.bookParams(referrer)
