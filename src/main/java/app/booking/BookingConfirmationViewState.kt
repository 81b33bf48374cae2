package app.booking

import booking.BookingItem
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import ie.BookingAction

/**
 * What the booking confirmation shows: the class (scheduleEntry) or session (selectedBooking), the
 * member's booking, the action on offer, the metrics switch and the late-cancel policy.
 */
data class BookingConfirmationViewState(
    val isLoading: Boolean = false,
    val bookingAction: BookingAction = BookingAction.Dismiss,
    val booking: Booking? = null,
    val scheduleEntry: ScheduleEntry? = null,
    val selectedBooking: BookingItem? = null,
    val isMetricsAvailable: Boolean = false,
    val hideMetrics: Boolean = false,
    val isLateCancelPolicyShown: Boolean = false,
    val errorMessage: String? = null
)
