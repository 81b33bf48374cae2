package converters

import com.cyvator.api.entities.BookingStatus

/**
 * Matching ignores case, so "BOOKED" and "booked" give the same status.
 */
object StatusConverter {
    /** The server's status text ("booked", "waitlisted", ...); null or unknown text gives null. */
    fun toStatus(status: String?): BookingStatus? =
        BookingStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
}
