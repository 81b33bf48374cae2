package ie

import com.cyvator.core.booking.wrappers.BookingRequestParams

/** What the booking confirmation screen tells its presenter. */
sealed class BookingConfirmationEvent {
    /** Checks the class or session; referringScreen is the screen that opened the confirmation. */
    data class Initialize(val params: BookingRequestParams, val timeZoneId: String, val referringScreen: String) :
        BookingConfirmationEvent()

    /**
     * Carries whether the member's metrics should now be hidden.
     */
    data class ToggleMetrics(val hideMetrics: Boolean) : BookingConfirmationEvent()

    /** The button: runs the action on offer. */
    object ActionClicked : BookingConfirmationEvent()
}
