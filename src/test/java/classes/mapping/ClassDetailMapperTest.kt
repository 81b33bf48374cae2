/*
 * Checks that toClassDetail turns one ScheduleEntry into class details. The studio supplies both
 * the instructor's studio id and a Location, and the status string "waitlisted" becomes
 * BookingStatus.WAITLISTED.
 */
package classes.mapping

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.InstructorDto
import locations.Location
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ClassDetailMapperTest {

    @Test
    fun scheduleEntryBecomesClassDetails() {
        val start = DateTime(2030, 5, 6, 9, 0)
        val entry = ScheduleEntry(
            "class-1", "Morning HIIT", Studio("studio-1", "Downtown", 51.5, -0.1), Instructor("instructor-1", "Sam Lee"),
            start, 50, status = "waitlisted", totalSpots = 12, availableSpots = 0, waitlistSize = 2, waitlistCapacity = 5,
            bookingId = "booking-1", isWaitlisted = true, bookingWindowDays = 7
        )
        val details = entry.toClassDetail()
        assertEquals(InstructorDto("instructor-1", "Sam Lee", "studio-1"), details.instructor)
        assertEquals(Location("studio-1", "Downtown", 51.5, -0.1), details.location)
        assertEquals(BookingStatus.WAITLISTED, details.status)
        // End is start plus the 50-minute length, and booking opens bookingWindowDays, here 7,
        // days before start; all are compared as java.util.Date.
        assertEquals(listOf(start, start.plusMinutes(50), start.minusDays(7)).map { it.toDate() },
            listOf(details.startDateTime, details.endDateTime, details.bookingOpensAt))
        // Spot and waitlist counts pass through unchanged, in the order total, available, waitlist
        // size, waitlist capacity.
        assertEquals(listOf(12, 0, 2, 5), with(details) { listOf(totalSpots, availableSpots, waitlistSize, waitlistCapacity) })
    }
}
