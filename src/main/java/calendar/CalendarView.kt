/*
 * Draws one equal-width text cell per calendar day, showing the day and its class count, with the
 * picked day in bold; taps go to the listener.
 */
package calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import dates.DateFormatter

/** A row of days, each with its number of classes; the picked day is bold; a tap picks a day. */
class CalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Null until setTapListener is called; taps before then are ignored.
     */
    private var listener: CalendarTapListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTapListener(listener: CalendarTapListener) {
        this.listener = listener
    }

    fun bindBookings(bookings: CalendarBookings) {
        // Each bind throws away every cell and builds them again from the given days.
        removeAllViews()
        // Each cell gets width 0 and weight 1, so the days share the row equally.
        bookings.days.forEach { day ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = "${DateFormatter.formatDay(day.date)}\n${day.classCount}"
                setTypeface(null, if (day.isSelected) Typeface.BOLD else Typeface.NORMAL)
                isSelected = day.isSelected
                // The listener is read at tap time, so one set after binding still gets the tap.
                setOnClickListener { listener?.onDateTapped(day.date) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
