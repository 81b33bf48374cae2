package ie

import com.cyvator.api.entities.response.Room
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.purchase.entities.PackagesScreenParams

/**
 * What the booking confirmation offers for the class or session it shows; its button runs it.
 */
sealed class BookingAction {
    /** Books the class, or opens the spot selection when the class is held in a room. */
    data class Book(val hasSpotSelection: Boolean, val scheduleEntry: ScheduleEntry, val room: Room?) : BookingAction()

    /** Leaves the waitlist and books the freed spot. */
    data class BookFromWaitlist(
        val hasSpotSelection: Boolean,
        val bookingId: String,
        val scheduleEntry: ScheduleEntry,
        val room: Room?
    ) : BookingAction()

    /** Cancels the booking; a late cancellation is inside the brand's late-cancel window. */
    data class CancelBooking(val bookingId: String, val isLateCancellation: Boolean, val lateCancelWindowHours: Int) :
        BookingAction()

    /** Cancels after the member has accepted that the cancellation is late. */
    data class LateCancelConfirmation(val bookingId: String) : BookingAction()

    /**
     * Carries no data; the entry it joins is the one the confirmation shows.
     */
    object JoinWaitlist : BookingAction()

    /**
     * Needs the booking id of the waitlist place to give up.
     */
    data class LeaveWaitlist(val bookingId: String) : BookingAction()

    /**
     * Carries no data; there is no spot to book or wait for.
     */
    object ClassFull : BookingAction()

    /**
     * Carries no data; the class can no longer be booked.
     */
    object TooLate : BookingAction()

    /** Nothing to offer: the button closes the screen. */
    object Dismiss : BookingAction()

    /**
     * The member has no credits left; the params open the packages screen.
     */
    data class NoCredits(val packagesScreenParams: PackagesScreenParams) : BookingAction()

    /**
     * Opens the packages screen with these params.
     */
    data class Purchase(val packagesScreenParams: PackagesScreenParams) : BookingAction()

    /**
     * The four VipEarly variants carry the same fields; packageId may be null.
     */
    data class VipEarly(val packagesScreenParams: PackagesScreenParams, val packageId: String?) : BookingAction()

    data class VipEarlyCredits(val packagesScreenParams: PackagesScreenParams, val packageId: String?) : BookingAction()

    data class VipEarlyWaitlist(val packagesScreenParams: PackagesScreenParams, val packageId: String?) : BookingAction()

    data class VipEarlyCreditsWaitlist(val packagesScreenParams: PackagesScreenParams, val packageId: String?) :
        BookingAction()

    /**
     * Offers calling the studio on phoneNumber.
     */
    data class CallStudio(val phoneNumber: String) : BookingAction()

    /**
     * Carries the message to show when the session cannot go ahead.
     */
    data class SessionError(val message: String) : BookingAction()

    /**
     * Confirms the session with these request params.
     */
    data class ConfirmSession(val params: BookingRequestParams) : BookingAction()

    /**
     * Same fields as CancelBooking, for a session instead of a class.
     */
    data class CancelSession(val bookingId: String, val isLateCancellation: Boolean, val lateCancelWindowHours: Int) :
        BookingAction()
}
