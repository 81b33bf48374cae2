/*
 * Picks the analytics event that a tap on a class should report from its booking state, and builds
 * the BookParams those events carry. Callers first build BookParams with the bookParams builder
 * for their model, then pass it to the matching mapper. The three status-based mappers share one
 * table: WAITLIST_AVAILABLE, WAITLISTED, BOOKED and CHECK_IN each get their own event, and every
 * other status gets BookTap. Only the BookingResponse builder sets status; the others leave it
 * null.
 */
package analytics

import booking.BookingItem
import com.cyvator.api.entities.BookingStatus
import classactions.ClassAction
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.classes.entities.ClassDetailDto
import eventmodels.fromResponse
import eventmodels.toClassDetails
import eventmodels.toInstructor
import eventmodels.toLocation
import schedule.ClassSchedule

/**
 * A BOOKED status yields CancelTap rather than a booking event, and any status value not listed
 * falls to BookTap.
 */
fun ScheduleItem.fromScheduleItem(bookParams: BookParams): AnalyticsEvent =
    when (status) {
        BookingStatus.WAITLIST_AVAILABLE -> WaitlistAvailableEvent(bookParams)
        BookingStatus.WAITLISTED -> WaitlistedEvent(bookParams)
        BookingStatus.BOOKED -> CancelTap(bookParams)
        BookingStatus.CHECK_IN -> CheckInEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * Same table as fromScheduleItem, applied to BookingItem's status; a change to one of the three
 * status tables has to be copied to the other two.
 */
fun BookingItem.fromBookingItem(bookParams: BookParams): AnalyticsEvent =
    when (status) {
        BookingStatus.WAITLIST_AVAILABLE -> WaitlistAvailableEvent(bookParams)
        BookingStatus.WAITLISTED -> WaitlistedEvent(bookParams)
        BookingStatus.BOOKED -> CancelTap(bookParams)
        BookingStatus.CHECK_IN -> CheckInEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * Same status table again, for ClassSchedule.Item.
 */
fun ClassSchedule.Item.fromClassItem(bookParams: BookParams): AnalyticsEvent =
    when (status) {
        BookingStatus.WAITLIST_AVAILABLE -> WaitlistAvailableEvent(bookParams)
        BookingStatus.WAITLISTED -> WaitlistedEvent(bookParams)
        BookingStatus.BOOKED -> CancelTap(bookParams)
        BookingStatus.CHECK_IN -> CheckInEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * Chooses by ClassAction subtype instead of by a status; with no CheckInEvent branch, every
 * subtype not listed yields BookTap.
 */
fun ClassAction.fromActivity(bookParams: BookParams): AnalyticsEvent =
        when (this) {
            is ClassAction.WaitlistAvailable -> WaitlistAvailableEvent(bookParams)
            is ClassAction.Waitlisted -> WaitlistedEvent(bookParams)
            is ClassAction.Booked -> CancelTap(bookParams)
            else -> BookTap(bookParams)
        }

/**
 * Location comes from studio, and status is derived by fromResponse from the whole response;
 * details and instructor are null whenever classBookingInfo or its scheduleEntry is missing.
 */
fun BookingResponse.bookParams(referrer: String?): BookParams =
    BookParams(
        referringScreen = referrer,
        location = studio.toLocation(),
        details = classBookingInfo?.scheduleEntry?.toClassDetails(),
        instructor = classBookingInfo?.scheduleEntry?.instructor?.toInstructor(),
        status = fromResponse(this)
    )

/**
 * Status stays null here and in the builders below; a missing instructor leaves instructor null.
 */
fun ScheduleEntry.bookParams(referrer: String?): BookParams =
    BookParams(
        referringScreen = referrer,
        location = location.toLocation(),
        details = this.toClassDetails(),
        instructor = instructor?.toInstructor(),
        status = null
    )

fun ClassDetailDto.bookParams(referrer: String? = null): BookParams =
    BookParams(
        referringScreen = referrer,
        details = toClassDetails(),
        location = location.toLocation(),
        instructor = instructor?.toInstructor(),
        status = null
    )

/**
 * BookingItem's instructor is converted without a null check, unlike the other builders.
 */
fun BookingItem.bookParams(referrer: String? = null): BookParams =
    BookParams(
        referringScreen = referrer,
        details = toClassDetails(),
        location = location.toLocation(),
        instructor = instructor.toInstructor(),
        status = null
    )

fun ClassSchedule.Item.bookParams(referrer: String? = null): BookParams =
    BookParams(
        referringScreen = referrer,
        details = this.toClassDetails(),
        location = location.toLocation(),
        instructor = instructor?.toInstructor(),
        status = null
    )
