/*
 * Registers the booking and purchase screens on the Injector. A single BackendBookingService and a
 * single booking bus are created when installBooking runs and are shared by every provider
 * registered here. The bus subscription turns each purchased package into a Refresh on the app's
 * communication bus.
 */
package app.di

import app.booking.BookingConfirmationPresenter
import app.booking.StudioFilterViewModel
import app.purchase.PurchaseViewModel
import backend.BackendBookingService
import com.cyvator.booking.BookingConfirmationFragment
import com.cyvator.booking.ClassesScheduleFragment
import com.cyvator.booking.StudioFilterFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.Injector
import com.cyvator.purchase.PurchaseFragment
import communication.ResultEvent
import og.CommunicationBusEvent
import og.CommunicationBusProvider
import strings.StringProvider

/** Booking and purchase: the booking service, the booking screens' bus, their view models and screens. */
internal fun Injector.installBooking() {
    // One instance is shared by the confirmation presenter and ClassesScheduleFragment.
    val bookingService = BackendBookingService(backend)
    // This bus is separate from communicationBus and is handed to the confirmation presenter and
    // the purchase view model. Only PackagePurchased events are forwarded from it.
    val bus = CommunicationBusProvider()
    // A bought package changes the member's data: the screens behind reload it, as on sign-in.
    bus.bus().filter { it is CommunicationBusEvent.PackagePurchased }.subscribe { communicationBus.post(ResultEvent.Refresh) }

    provide(BookingConfirmationPresenter::class) {
        BookingConfirmationPresenter(
            schedulers, brandService, authService, bookingService, packagesService, userService, bus, errorHandler, eventTracker
        )
    }
    provide(StudioFilterViewModel::class) {
        // The StringProvider is built on the application instance, not on a screen's context.
        StudioFilterViewModel(studiosService, errorHandler, communicationBus, StringProvider(CyvatorApplication.instance), authService, schedulers)
    }
    provide(PurchaseViewModel::class) {
        PurchaseViewModel(schedulers, packagesService, brandService, authService, bus, errorHandler, eventTracker)
    }

    provideFragment(BookingConfirmationFragment::class) {
        BookingConfirmationFragment(viewModelFactory(BookingConfirmationPresenter::class))
    }
    // The schedule fragment takes its services directly, with no view model factory.
    provideFragment(ClassesScheduleFragment::class) { ClassesScheduleFragment(bookingService, authService, communicationBus, schedulers) }
    provideFragment(StudioFilterFragment::class) { StudioFilterFragment(viewModelFactory(StudioFilterViewModel::class), authService) }
    // Besides its factory, the purchase fragment takes packagesService, authService and schedulers
    // directly.
    provideFragment(PurchaseFragment::class) {
        PurchaseFragment(viewModelFactory(PurchaseViewModel::class), packagesService, authService, schedulers)
    }
}
