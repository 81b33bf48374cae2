/*
 * Wraps the server's refusal of a booking or purchase in an exception; callers tell the cases
 * apart by comparing code with the constants below.
 */
package services

/** A refusal by the server's booking or purchase, with its code. */
class BookingError(val code: String, message: String) : Exception(message) {
    companion object {
        const val SIGN_IN = "sign_in"
        const val NOT_FOUND = "not_found"
        const val CLASS_FULL = "class_full"
        const val NO_CREDITS = "no_credits"
        const val TOO_LATE = "too_late"
        const val ALREADY_BOOKED = "already_booked"
        /**
         * BookingService.cancelBooking fails with this inside the late-cancel window unless
         * acceptLateCancel is set.
         */
        const val LATE_CANCELLATION = "late_cancellation"
        const val UNKNOWN_PROMO = "unknown_promo"
        const val UNKNOWN_GIFT_CARD = "unknown_gift_card"
        const val PAYMENT_DECLINED = "payment_declined"
        const val NO_PAYMENT_SOURCE = "no_payment_source"
    }
}
