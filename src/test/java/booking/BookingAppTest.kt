/*
 * Drives MainActivity through its navigation graph under Robolectric, with the app's injector
 * supplying services that the test also reads and changes, such as the saved studio selection and
 * whether charges go through. Each step acts on views found by id or by visible text and then
 * polls with waitFor, which idles the main looper and sleeps between tries, since results can
 * arrive off the main thread. The first test covers the schedule and its studio filter. The second
 * covers booking, the calendar intent, cancelling, buying a package and picking a studio.
 */
package booking

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStudiosService
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The running app: a signed-in member finds a class in the schedule, books a class, adds it to the
 * calendar, hides their metrics and cancels it, buys a package after a promo code and a change of
 * package (declined by the payment stand-in, then paid) and saves a studio filter.
 */
@RunWith(RobolectricTestRunner::class)
class BookingAppTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly launched
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val injector = CyvatorApplication.instance.injector()
    /**
     * A getter, so every use asks the nav host again and sees the current destination.
     */
    private val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    @Test
    fun scheduleOpensTheTappedClassAndTheStudioFilterNarrowsIt() {
        // Blocking on the sign-in makes sure the session exists before any screen loads.
        injector.authService.signIn("alex@cyvator.example", "Cyvator123", "studio-1").blockingGet()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        bottomNav.selectedItemId = R.id.classes_schedule
        waitFor { rows().isNotEmpty() }
        assertEquals(listOf("Evening Strength", "Rhythm Ride", "Sunday Spin", "Morning HIIT", "Personal Training"), rows())

        (views(activity.window.decorView).first { it.id == R.id.entry_name }.parent as View).performClick()
        waitFor { text(R.id.action) == "Book" }
        assertEquals("Evening Strength", text(R.id.class_name))
        // Popping the details screen returns to the schedule, whose rows have to load again.
        navController.popBackStack()

        waitFor { rows().isNotEmpty() }
        click(R.id.filter_studios)
        waitFor { shows("Cyvator Riverside") }
        checkBox("Cyvator Riverside").performClick()
        waitFor { checkBox("Cyvator Riverside").isChecked }
        click(R.id.confirm)
        // Both conditions are awaited because the confirm can return to the schedule before the
        // filtered list has loaded.
        waitFor { navController.currentDestination?.id == R.id.classes_schedule && rows() == listOf("Morning HIIT") }
        assertTrue(text(R.id.entry_details)!!.endsWith(" · Cyvator Riverside with Kim Park"))
        assertEquals("Cyvator Riverside", text(R.id.schedule_title))
        // The filter is also stored per member in the studios service, here as the single id
        // studio-2.
        assertEquals(listOf("studio-2"), (injector.studiosService as BackendStudiosService).selectedStudios["member-1"])

        // Leaving for the account tab and coming back must keep both the filtered rows and the
        // studio title.
        bottomNav.selectedItemId = R.id.account
        waitFor { navController.currentDestination?.id == R.id.account }
        bottomNav.selectedItemId = R.id.classes_schedule
        waitFor { navController.currentDestination?.id == R.id.classes_schedule && rows() == listOf("Morning HIIT") }
        assertEquals("Cyvator Riverside", text(R.id.schedule_title))
    }

    @Test
    fun memberBooksCancelsBuysAndFiltersStudios() {
        injector.authService.signIn("alex@cyvator.example", "Cyvator123", "studio-1").blockingGet()
        // The bundle keys have to match the argument names of the booking graph, which opens
        // straight on the class without going through the schedule.
        navController.navigate(R.id.booking_graph, Bundle().apply {
            putSerializable("booking_request_params", BookingRequestParams("entry-1", "studio-1"))
            putString("referring_screen", "schedule")
        })
        waitFor { text(R.id.action) == "Book" }
        assertEquals("Morning HIIT", text(R.id.class_name))
        click(R.id.action)
        waitFor { text(R.id.status) == "You are booked for this class." && text(R.id.action) == "Cancel booking" }
        click(R.id.add_to_calendar)
        // Robolectric records the calendar insert intent instead of starting another app, so its
        // extras can be read here.
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Morning HIIT", insert.getStringExtra(CalendarContract.Events.TITLE))
        // End minus begin is 50 minutes, in milliseconds.
        assertEquals(50 * 60_000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        checkBox("Hide my metrics").performClick()
        // blockingFirst takes the current settings, so the loop ends once the metrics switch has
        // been saved.
        waitFor { injector.userService.observeUserSettings().blockingFirst().hideMetrics }
        click(R.id.action)
        // Cancelling the booking leads to the account screen.
        waitFor { navController.currentDestination?.id == R.id.account }

        navController.navigate(R.id.buy_memberships)
        waitFor { text(R.id.package_name) == "5 Class Pack" }
        assertEquals("Buy", text(R.id.buy))
        activity.findViewById<EditText>(R.id.promo_code)!!.setText("WELCOME20")
        click(R.id.apply_promo)
        // The code takes 20.00 off the 100.00 package, which leaves 80.00.
        waitFor { text(R.id.price) == "Price 100.00 · discount 20.00 · total 80.00" }
        views(activity.window.decorView).filterIsInstance<RadioButton>().first { it.text == "Unlimited Month" }.performClick()
        // Picking another package drops the discount, so 199.00 is paid in full, and the promo
        // message is cleared.
        waitFor { text(R.id.price) == "Price 199.00 · discount 0.00 · total 199.00" }
        assertEquals("", text(R.id.promo_status))
        click(R.id.buy)
        // With charges refused, the buy shows the decline message and stays on the screen.
        waitFor { shows("Your card was declined. No payment was taken.") }
        injector.backend.payments.paysCharges = true
        click(R.id.buy)
        // Once paid, the app returns to the account, which now counts two plans.
        waitFor { navController.currentDestination?.id == R.id.account && shows("2 plans") }
        // Only the second, accepted buy was recorded, for the 199 package.
        assertEquals(199.0, injector.backend.payments.charges.single().amount, 0.0)

        navController.navigate(R.id.find_studio)
        waitFor { shows("Cyvator Downtown") }
        checkBox("Cyvator Downtown").performClick()
        waitFor { checkBox("Cyvator Downtown").isChecked }
        click(R.id.confirm)
        waitFor { navController.currentDestination?.id == R.id.account }
        // The studio picked on the find-studio screen is what the auth service returns as the
        // selected filter.
        assertEquals(listOf("studio-1"), injector.authService.selectedFilters())
    }

    /**
     * Tries up to 500 times, each an idle of the main looper, then a check, then a 10 ms sleep, so
     * it allows at least five seconds of real time. A final check after the loop fails with the
     * shown texts in its message.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("Timed out; the screen shows ${texts(activity.window.decorView)}", condition())
    }

    /**
     * Only entry names that are shown, so rows hidden inside the view tree are not counted.
     */
    private fun rows() =
        views(activity.window.decorView).filter { it.id == R.id.entry_name && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Null when no view has the id, so a missing screen makes a comparison false instead of
     * throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Throws when no view has the id.
     */
    private fun click(id: Int) = activity.findViewById<Button>(id)!!.performClick()

    private fun shows(text: String) = texts(activity.window.decorView).contains(text)

    /**
     * The first check box with exactly this label; it throws when none exists.
     */
    private fun checkBox(name: String) = views(activity.window.decorView).filterIsInstance<CheckBox>().first { it.text == name }

    /**
     * isShown also needs every ancestor to be visible, so texts inside hidden containers are left
     * out.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Lists the view and then its descendants, depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
