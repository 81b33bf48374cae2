/*
 * Drives the booking confirmation presenter against a Backend loaded for member-1, checking the
 * action offered, where the screen goes, the classes left, bus events and analytics. Each test
 * goes through tap, which initializes the screen for an entry and clicks whatever action it
 * offers, so repeated taps on one entry step through book, cancel and book again as the member's
 * booking changes. Work runs on the calling thread, so each event has completed before the next
 * line asserts.
 */
package app.booking

import analytics.AppEventTracker
import analytics.LoggingEventProcessor
import backend.Backend
import backend.BackendAuthService
import backend.BackendBookingService
import backend.BackendBrandService
import backend.BackendPackagesService
import backend.BackendUserService
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.ErrorHandler
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.mvp.NavigationAction
import ie.BookingAction
import ie.BookingConfirmationEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import og.CommunicationBusProvider
import og.CommunicationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.SchedulersProvider

/** The booking confirmation against the backend stand-in: book, waitlist and cancel its classes. */
@RunWith(RobolectricTestRunner::class)
class BookingConfirmationPresenterTest {

    /**
     * The member is signed in before any service built in presenter() reads it.
     */
    private val backend = Backend.load().apply { signedInMemberId = "member-1" }
    private val bus = CommunicationBusProvider()
    /**
     * Subscribed when the test class is built, so every event posted during a test is recorded.
     */
    private val busEvents = bus.bus().test()
    private val analytics = LoggingEventProcessor()

    private fun presenter() = BookingConfirmationPresenter(
        Trampoline, BackendBrandService(backend), BackendAuthService(backend), BackendBookingService(backend),
        BackendPackagesService(backend), BackendUserService(backend), bus, ErrorHandler(),
        AppEventTracker().apply { setProcessors(analytics) }
    )

    /** Opens the class and taps the action on offer: that action, and where the screen went. */
    private fun BookingConfirmationPresenter.tap(entryId: String): Pair<BookingAction, NavigationAction> {
        // Subscribed before the events are sent, so actions emitted by them are recorded; the last
        // is the one from the click.
        val navigation = navigationActions.test()
        onEvent(BookingConfirmationEvent.Initialize(BookingRequestParams(entryId, "studio-1"), "UTC", "schedule"))
        // Read after Initialize and before the click, so it is the action the screen offered.
        val action = viewState.bookingAction
        onEvent(BookingConfirmationEvent.ActionClicked)
        return action to navigation.values().last()
    }

    /**
     * Classes left on the member's first purchase: 7 at the start, 6 after a booking, 7 again
     * after a cancel outside the late window.
     */
    private fun classesLeft() = backend.members[0].purchases[0].remaining

    @Test
    fun booksAClassWithOpenSpotsAndCancelsItOutsideTheLateWindow() {
        val presenter = presenter()
        val (book, booked) = presenter.tap("entry-1")
        assertTrue(book is BookingAction.Book)
        assertEquals(BookingStatus.BOOKED, ((booked as NavigationAction.CloseScreenWithResults).data as Booking).status)
        assertEquals(6, classesLeft())
        assertTrue(busEvents.values().contains(CommunicationEvent.BookingsUpdated))
        assertTrue(analytics.received.any { it.name == "booking_success" && it.properties["referring screen"] == "schedule" })

        // A second tap on the same entry now offers cancelling booking-1; false marks it outside
        // the late window, so the class is refunded and 6 goes back to 7.
        val (cancel, closed) = presenter.tap("entry-1")
        assertEquals(BookingAction.CancelBooking("booking-1", false, 12), cancel)
        assertEquals(NavigationAction.CloseScreen::class, closed::class)
        assertEquals(7, classesLeft())
        assertTrue(busEvents.values().contains(CommunicationEvent.BookingCancelled))
    }

    @Test
    fun cancelInsideTheLateWindowKeepsTheClass() {
        val presenter = presenter()
        presenter.tap("entry-2")
        val (cancel, _) = presenter.tap("entry-2")
        // The cancel on entry-2 is late (true), so the class is not refunded and 6 stays 6, while
        // the entry offers Book again afterwards.
        assertEquals(BookingAction.CancelBooking("booking-1", true, 12), cancel)
        assertEquals(6, classesLeft())
        assertTrue(presenter.tap("entry-2").first is BookingAction.Book)
    }

    @Test
    fun fullClassPutsTheMemberOnTheWaitlist() {
        val presenter = presenter()
        val (join, closed) = presenter.tap("entry-3")
        // The full class offers joining the waitlist, which closes the screen without a result and
        // spends nothing, so 7 classes remain.
        assertEquals(BookingAction.JoinWaitlist, join)
        assertEquals(NavigationAction.CloseScreen::class, closed::class)
        // Initializes again without clicking, only to read the state after joining: leaving
        // booking-1's waitlist is offered and the waitlist now holds 2.
        presenter.onEvent(BookingConfirmationEvent.Initialize(BookingRequestParams("entry-3", "studio-1"), "UTC", "schedule"))
        assertEquals(BookingAction.LeaveWaitlist("booking-1"), presenter.viewState.bookingAction)
        assertEquals(2, presenter.viewState.booking!!.scheduleEntry.waitlistSize)
        assertEquals(7, classesLeft())
    }

    /**
     * Every scheduler is the trampoline, so the presenter's work runs synchronously on the test
     * thread.
     */
    private object Trampoline : SchedulersProvider() {
        override fun io() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }
}
