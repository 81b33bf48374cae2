/*
 * Rebuilds the booking confirmation screen's two arguments from a navigation bundle, where both
 * are required and non-null. fromBundle reads each key in turn and throws IllegalArgumentException
 * when a key is absent or holds null, so a partly filled bundle never yields an instance.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.booking.wrappers.BookingRequestParams
import java.io.Serializable

data class BookingConfirmationFragmentArgs(
    val bookingRequestParams: BookingRequestParams,
    val referringScreen: String
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingConfirmationFragmentArgs {
            // Sets the class loader before any read so the bundle can unpack the
            // BookingRequestParams value.
            bundle.classLoader = BookingConfirmationFragmentArgs::class.java.classLoader
            val __bookingRequestParams : BookingRequestParams?
            if (bundle.containsKey("booking_request_params")) {
                // Checked at run time: if the type were neither Parcelable nor Serializable, even
                // a present key would throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(BookingRequestParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingRequestParams::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __bookingRequestParams = bundle.get("booking_request_params") as BookingRequestParams?
                } else {
                    throw UnsupportedOperationException(BookingRequestParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking_request_params\" is missing and does not have an android:defaultValue")
            }
            if (__bookingRequestParams == null) {
                throw IllegalArgumentException("Argument \"booking_request_params\" is marked as non-null but was passed a null value.")
            }
            val __referringScreen : String?
            if (bundle.containsKey("referring_screen")) {
                // getString also yields null when the key holds a non-string value, which the
                // check below then rejects.
                __referringScreen = bundle.getString("referring_screen")
                if (__referringScreen == null) {
                    throw IllegalArgumentException("Argument \"referring_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referring_screen\" is missing and does not have an android:defaultValue")
            }
            return BookingConfirmationFragmentArgs(__bookingRequestParams, __referringScreen)
        }
    }
}
