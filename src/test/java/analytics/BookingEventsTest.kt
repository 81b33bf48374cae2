/*
 * Checks that the booking tap event takes its name from the schedule item's status and its
 * properties from the booking response.
 */
package analytics

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.core.booking.entities.ScheduleItem
import eventmodels.Location
import org.junit.Assert.assertEquals
import org.junit.Test

class BookingEventsTest {

    @Test
    fun tapEventCarriesTheResponsePropertiesWithoutNulls() {
        val params = BookingResponse(Studio("s1", "Downtown")).bookParams("schedule")
        val event = ScheduleItem().fromScheduleItem(params)
        assertEquals("booking_tap book", event.name)
        // The properties are exactly these two entries, the referring screen and the studio as a
        // Location.
        assertEquals(mapOf("referring screen" to "schedule", "Location" to Location("s1", "Downtown")), event.properties())
        // The same params with an item whose status is BOOKED yield the cancel event instead of
        // the book one.
        assertEquals("booking_cancel class", ScheduleItem(BookingStatus.BOOKED).fromScheduleItem(params).name)
    }
}
