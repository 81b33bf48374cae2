package services

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.SessionBookingResponse
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.ScheduleSlot
import com.cyvator.core.booking.wrappers.BookingRequestParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate

/** The signed-in member's bookings of classes and private sessions. Failures are [BookingError]s. */
interface BookingService {
    /** The member's booking of the class, or what the member may do with it. */
    fun checkBooking(locationId: String, scheduleEntryId: String): Single<BookingResponse>

    /**
     * Books the class for the member. A refusal arrives as a BookingError with one of its codes.
     */
    fun bookClass(locationId: String, scheduleEntryId: String, request: BookingRequest): Single<Booking>

    /**
     * Cancels a booking, or leaves a waitlist. A booking inside the late-cancel window is cancelled
     * only when acceptLateCancel is set; otherwise it fails with [BookingError.LATE_CANCELLATION].
     */
    fun cancelBooking(locationId: String, bookingId: String, acceptLateCancel: Boolean): Single<BookingResponse>

    /**
     * The private-session counterpart of checkBooking, addressed by one params object instead of
     * two ids.
     */
    fun checkSessionBooking(params: BookingRequestParams): Single<SessionBookingResponse>

    /**
     * The private-session counterpart of bookClass; the result is a BookingDto, not a Booking.
     */
    fun bookSession(params: BookingRequestParams): Single<BookingDto>

    /**
     * The private-session counterpart of cancelBooking. It completes with no response to read.
     */
    fun cancelSessionBooking(locationId: String, bookingId: String, acceptLateCancel: Boolean): Completable

    /** The member's bookings with these statuses; past ones only when asked. */
    fun getBookings(statuses: List<BookingStatus>, includePast: Boolean): Single<List<BookingDto>>

    /** The upcoming classes and private sessions of the studios from the day on, in time order. */
    fun getSchedule(studioIds: List<String>, from: LocalDate): Single<List<ScheduleSlot>>
}
