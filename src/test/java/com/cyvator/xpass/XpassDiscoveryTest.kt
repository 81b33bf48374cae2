/*
 * Drives browsing in the Xpass section in Robolectric. Each test opens MainActivity on the Xpass
 * tab, then uses the city search, the filter, the map's brand list, a studio page and its
 * schedule. Assertions check which studio and class names are visible and which parameters the
 * screens receive. Here screen() is the NavHostFragment's primary navigation fragment, and tap()
 * also accepts a view that is clickable without a listener.
 */
package com.cyvator.xpass

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.screens.xpass.XpassFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.Navigator

/** The Xpass section from the running app: search, filter, city search, brand, studio, schedule and class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class XpassDiscoveryTest : XpassAppTest() {

    private val injector get() = CyvatorApplication.instance.injector()

    @Before
    fun openXpass() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.xpass_root
        // Waits for the filter button to be VISIBLE, not just present, before any test starts.
        waitFor { screen().view?.findViewById<View>(R.id.btnFilter)?.visibility == View.VISIBLE }
    }

    @Test
    fun citySearchAndFilterNarrowTheStudios() {
        // With no city chosen, studios from more than one city are expected in the list.
        waitFor { texts().containsAll(listOf("Pulse Cycle Downtown", "Flow Yoga Mission")) }
        click(R.id.searchView)
        tap("Austin")
        // Choosing Austin is expected to swap the list for Austin studios, dropping Flow Yoga
        // Mission.
        waitFor { "Pulse Cycle South Congress" in texts() && "Flow Yoga Mission" !in texts() }
        click(R.id.btnFilter)
        tap("Yoga")
        click(R.id.btnSave)
        // The Yoga filter narrows within the chosen city, and the search field keeps showing
        // Austin.
        waitFor { "Flow Yoga Zilker" in texts() && "Pulse Cycle Downtown" !in texts() }
        assertEquals("Austin", screen().requireView().findViewById<TextView>(R.id.txtSearch)!!.text.toString())
    }

    @Test
    fun pickingACityKeepsTheFilterAndClosingTheCitySearchKeepsTheSearch() {
        click(R.id.btnFilter)
        tap("Yoga")
        click(R.id.btnSave)
        waitFor { "Flow Yoga Mission" in texts() && "Pulse Cycle Downtown" !in texts() }
        click(R.id.searchView)
        tap("Austin")
        // Picking a city after filtering keeps the Yoga filter, so only Austin's yoga studio
        // stays.
        waitFor { "Flow Yoga Zilker" in texts() && "Flow Yoga Mission" !in texts() }
        assertTrue("Pulse Cycle South Congress" !in texts())
        click(R.id.searchView)
        // Closing the city search without a pick must keep both Austin and the Yoga filter.
        click(R.id.btnClose)
        waitFor { "Flow Yoga Zilker" in texts() }
        assertTrue(texts().none { it.startsWith("Pulse Cycle") || it == "Flow Yoga Mission" })
    }

    @Test
    fun brandListsItsStudiosAndLikingMakesAFavorite() {
        injector.backend.signedInMemberId = "member-1"
        tap("Map")
        // The map lists brands, and a brand's page must show only that brand's studios.
        tap("Pulse Cycle")
        waitFor { texts().containsAll(listOf("Rhythm rides in the dark, led by the beat.", "Pulse Cycle Downtown", "Pulse Cycle South Congress")) }
        assertTrue("Flow Yoga Zilker" !in texts())
        tap("Pulse Cycle South Congress")
        waitFor { "Strength Circuit" in texts() }
        assertTrue("soco@pulsecycle.example" in texts())
        click(R.id.btnLike)
        waitFor { "Alert" in texts() && "Added to your favourite studios." in texts() }
        // The like must reach the service as well as show the alert. isFavorite is read
        // synchronously for xstudio-2, the studio this test expects it to be.
        assertTrue(injector.xpassService.isFavorite("xstudio-2").blockingGet())
    }

    @Test
    fun scheduleListsAStudiosClassesForADateAndTheClassOpensTheBookingAlert() {
        tap("Pulse Cycle Downtown")
        waitFor { "See the full schedule" in texts() }
        click(R.id.btnSeeFullSchedule)
        // Builds tomorrow's day label, such as "Tue 5", in the default locale. 86,400,000 ms is
        // one day.
        val tomorrow = java.text.SimpleDateFormat("EEE d", java.util.Locale.getDefault())
            .format(java.util.Date(System.currentTimeMillis() + 86_400_000L))
        waitFor { texts().any { it.startsWith(tomorrow) } }
        tap(texts().first { it.startsWith(tomorrow) })
        // Class rows end with the class name. On that day the studio is expected to list Rhythm
        // Ride and Climb & Sprint only.
        waitFor { texts().any { it.endsWith("Rhythm Ride") } && texts().any { it.endsWith("Climb & Sprint") } }
        assertTrue(texts().none { it.endsWith("Power Ride") || it.endsWith("Strength Circuit") })
        tap(texts().first { it.endsWith("Rhythm Ride") })
        waitFor { "Forty-five minutes on the bike to the beat." in texts() && "Maya Chen" in texts() }
        click(R.id.btnBook)
        waitFor { "Book this class" in texts() }
        // The booking alert is opened with the tapped class as its parameter.
        val alert = Navigator.instance().getParam(screen()) as XpassBookingAlertParamsModel
        assertEquals("xclass-1", alert.clazz.id)
    }

    /** The screen shown in the Xpass section. */
    override fun screen(): Fragment {
        val xpass = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as XpassFragment
        val host = xpass.childFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Taps the row, tab or item that shows [text]. */
    private fun tap(text: String) {
        var view: View? = find(activity.window.decorView, text)
        // Stops at the first view that has a listener or is clickable, so rows that only set the
        // clickable flag are also tapped.
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }
}
