package calendar

import java.util.Date

/** The days a schedule's calendar shows, how many classes each holds, and which one is picked. */
class CalendarBookings(val days: List<CalendarDay>)

/**
 * One day: its date, how many classes it holds, and whether it is the picked day.
 */
class CalendarDay(val date: Date, val classCount: Int, val isSelected: Boolean)

/** Taps on a calendar's days. */
interface CalendarTapListener {
    fun onDateTapped(date: Date)
}
