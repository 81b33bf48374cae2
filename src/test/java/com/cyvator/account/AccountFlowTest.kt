/*
 * Runs the whole account flow through AppDriver on a screen configured 2000dp tall. A member signs
 * in and answers the dialog that follows, removes each favourite and checks the analytics events,
 * then logs out through a confirmation sheet. Going back from login must leave no member data on
 * the account screen, and signing in again must produce a prompt that names the studio.
 */
package com.cyvator.account

import analytics.LoggingEventProcessor
import android.view.View
import com.cyvator.R
import com.cyvator.core.NavigationHostDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AccountFlowTest {

    /**
     * AppDriver makes Rx work synchronous as it is built; tearDown has to undo that after each
     * test.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun memberSignsInSeesTheMenuRemovesAFavouriteAndLogsOut() {
        // The logging processor replaces the tracker's processors, so events can be checked in the
        // order they were sent.
        val analytics = LoggingEventProcessor().also { app.injector.eventTracker.setProcessors(it) }
        app.assertShows("Sign in")
        app.assertHides("Favourites", "Log out")

        app.tap("Sign in")
        app.signIn("alex@cyvator.example", "Cyvator123")
        // A sign-in shows a dialog tagged NavigationHostDialog.TAG, and its positive button leads
        // on to the account screen.
        app.answerPositive(NavigationHostDialog.TAG)
        assertEquals(R.id.account, app.destination)
        app.assertShows("Log out", "Favourites", "My memberships", "Contact the studio", "10 Class Pack")

        app.tap("Favourites")
        app.assertShows("Studios", "Cyvator Riverside", "Instructors", "Sam Lee", "Morning HIIT")
        (app.view("Sam Lee")!!.parent as View).findViewById<View>(R.id.remove_favorite)!!.performClick()
        app.idle()
        // Removing the only instructor hides the Instructors heading as well.
        app.assertHides("Sam Lee", "Instructors")
        app.assertShows("Cyvator Riverside")
        for (name in listOf("Cyvator Riverside", "Morning HIIT")) {
            (app.view(name)!!.parent as View).findViewById<View>(R.id.remove_favorite)!!.performClick()
            app.idle()
        }
        // One removal event per favourite, in the order instructor, studio, class, each naming the
        // favourites screen.
        assertEquals(
            listOf("instructor", "studio", "class").map { it to "Favorites Screen" },
            analytics.received.filter { it.name == "favorite_tap to remove favorite" }
                .map { it.properties["element favorited"] to it.properties["referring screen"] }
        )

        app.tap("Back")
        app.tap("Log out")
        // The logout sheet is found among the fragments of the screen's parent manager, and the
        // tap is limited to its view so that the menu's own "Log out" label is not hit.
        val sheet = app.screen.parentFragmentManager.fragments.filterIsInstance<LogoutFragment>().single()
        app.tap("Log out", sheet.requireView())
        assertEquals(R.id.login, app.destination)
        assertFalse(app.injector.authService.isLoggedIn())
        assertEquals(1, analytics.received.count { it.name == "account_tap logout" })

        // Back from login, the account screen shows nothing of the member; signing in again names the studio.
        app.activity.onBackPressed()
        app.idle()
        assertEquals(R.id.account, app.destination)
        app.assertHides("10 Class Pack", "1 plan", "Log out")
        app.tap("Sign in")
        app.signIn("alex@cyvator.example", "Cyvator123")
        // The prompt is read from the dialog's own window, because a dialog is not part of the
        // activity's decor view.
        val prompt = app.dialog(NavigationHostDialog.TAG).requireDialog().window!!.decorView
        assertTrue(app.texts(prompt).toString(), "You are signed in at Cyvator Downtown. Go back to where you were?" in app.texts(prompt))
    }
}
