/*
 * Checks that toCalendarEventDetails keeps a summary's title, its start and end epoch values, its
 * location and its description, and drops the display times such as "9:00".
 */
package booking.calendar

import com.cyvator.booking.wrappers.BookingSummaryData
import com.cyvator.booking.wrappers.EpochTime
import com.cyvator.booking.wrappers.SummaryTime
import com.cyvator.core.booking.wrappers.CalendarEventDetails
import org.junit.Assert.assertEquals
import org.junit.Test

class BookingCalendarMapperTest {

    @Test
    fun bookingSummaryBecomesACalendarEvent() {
        val summary = BookingSummaryData(
            "Morning HIIT", SummaryTime(EpochTime(1_000), "9:00"), SummaryTime(EpochTime(4_000), "9:50"),
            "Cyvator Downtown", "With Sam Lee"
        )
        assertEquals(
            CalendarEventDetails("Morning HIIT", 1_000, 4_000, "Cyvator Downtown", "With Sam Lee"),
            summary.toCalendarEventDetails()
        )
    }
}
