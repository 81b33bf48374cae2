/*
 * Opens a MaterialDatePicker that starts on the given date, and allows dates only up to and
 * including maxDate's day. The date picked is passed to onDate when the positive button is
 * pressed.
 */
package ag

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/** Asks for a date up to [maxDate], starting at [selected]; the date picked goes to [onDate]. */
fun showDatePickerDialog(
    selected: LocalDate,
    maxDate: DateTime,
    fragmentManager: FragmentManager,
    onDate: (LocalDate) -> Unit
) {
    // MaterialDatePicker works in UTC milliseconds, so maxDate's local date is taken at UTC
    // midnight. For example, 10 March gives 10 March 00:00 UTC.
    val latest = maxDate.toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
    val picker = MaterialDatePicker.Builder.datePicker()
        .setSelection(selected.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis)
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setEnd(latest)
                .setOpenAt(latest)
                .setValidator(DateValidatorPointBackward.before(latest + DAY))
                .build()
        )
        .build()
    // The picked millis are read in UTC, which is the zone they were built in, so the day does not
    // shift by the device's offset.
    picker.addOnPositiveButtonClickListener { onDate(LocalDate(it, DateTimeZone.UTC)) }
    picker.show(fragmentManager, "date_picker")
}

/**
 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
 */
private const val DAY = 24 * 60 * 60 * 1000L
