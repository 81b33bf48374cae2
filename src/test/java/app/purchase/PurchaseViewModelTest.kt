/*
 * Drives the purchase view model for package-5 against a Backend loaded for member-1, whose
 * payments are declined until paysCharges is set. The tests check promo codes, the card check and
 * the purchases on the member's record. The view model is built lazily on first use, so a test can
 * change the payment state first.
 */
package app.purchase

import analytics.AppEventTracker
import backend.Backend
import backend.BackendAuthService
import backend.BackendBrandService
import backend.BackendPackagesService
import com.cyvator.api.entities.response.PaymentSource
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import hf.PurchaseEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import og.CommunicationBusEvent
import og.CommunicationBusProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.SchedulersProvider

/** The package purchase against the backend stand-in and its payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseViewModelTest {

    private val backend = Backend.load().apply { signedInMemberId = "member-1" }
    private val bus = CommunicationBusProvider()
    private val busEvents = bus.bus().test()
    /**
     * Builds the view model and selects package-5, the package every test buys.
     */
    private val viewModel by lazy {
        PurchaseViewModel(
            Trampoline, BackendPackagesService(backend), BackendBrandService(backend), BackendAuthService(backend), bus,
            ErrorHandler(), AppEventTracker()
        ).apply { onEvent(PurchaseEvent.PackageSelected("package-5")) }
    }

    /** Taps buy; where the screen went. */
    private fun buy(): NavigationAction = viewModel.navigationActions.test()
        .also { viewModel.onEvent(PurchaseEvent.PurchasePackage("Your card has expired.")) }.values().single()

    /**
     * Each purchase as name and classes left; at the start the member has one "10 Class Pack" with
     * 7.
     */
    private fun purchases() = backend.members[0].purchases.map { it.name to it.remaining }

    @Test
    fun promoCodeChangesTheTotalAndAnUnknownOneIsRefused() {
        viewModel.onEvent(PurchaseEvent.ApplyPromoCode("WELCOME20"))
        // WELCOME20 brings the total to 80.0; without a code the same package is charged 100.0.
        assertEquals(80.0, viewModel.viewState.packageResponse!!.total, 0.0)
        viewModel.onEvent(PurchaseEvent.ApplyPromoCode("NOPE"))
        with(viewModel.viewState.packageState) {
            // The unknown code is refused with an error but the applied WELCOME20 and its total of
            // 80.0 are kept.
            assertEquals("WELCOME20" to "The promo code NOPE is not valid.", code to errorText)
            assertTrue(isApplied)
        }
        assertEquals(80.0, viewModel.viewState.packageResponse!!.total, 0.0)
    }

    @Test
    fun expiredCardIsRefusedBeforeAnyCall() {
        // A card dated 01/2020 has expired, so it is refused before any charge even though
        // payments would now succeed.
        backend.payments.saveCard("member-1", PaymentSource("card-2", "VISA", "1111", "01/2020"))
        backend.payments.paysCharges = true
        // buy passes this message as the one to show for an expired card, and it comes back as the
        // error.
        assertEquals(NavigationAction.DisplayError("Your card has expired."), buy())
        assertTrue(backend.payments.charges.isEmpty())
        assertEquals(listOf("10 Class Pack" to 7), purchases())
    }

    @Test
    fun purchaseIsDeclinedUntilThePaymentStandInPays() {
        // With charges declined, an error is shown and no package is added.
        assertEquals(NavigationAction.DisplayError("Your card was declined. No payment was taken."), buy())
        assertEquals(listOf("10 Class Pack" to 7), purchases())

        backend.payments.paysCharges = true
        assertTrue(buy() is NavigationAction.CloseScreenWithResults)
        // Once charges are paid, a "5 Class Pack" with 5 classes is added, one charge of 100.0 is
        // made and PackagePurchased is the last bus event.
        assertEquals(listOf("10 Class Pack" to 7, "5 Class Pack" to 5), purchases())
        assertEquals(100.0, backend.payments.charges.single().amount, 0.0)
        assertTrue(busEvents.values().last() is CommunicationBusEvent.PackagePurchased)
    }

    private object Trampoline : SchedulersProvider() {
        override fun io() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }
}
