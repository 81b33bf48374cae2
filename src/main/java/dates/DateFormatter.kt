/*
 * Formats dates in the device's default locale, with a new SimpleDateFormat on each call so none
 * is shared.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How the Xpass screens write dates and times. */
object DateFormatter {
    fun format(date: Date): String = SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(date)

    fun formatDay(date: Date): String = SimpleDateFormat("EEE d", Locale.getDefault()).format(date)

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    /**
     * Joins date and time with a space, e.g. Tue 5 Mar 14:30 in English.
     */
    fun formatDateTime(date: Date): String = "${format(date)} ${formatTime(date)}"
}
