/*
 * Covers the login errors, password reset and registration through AppDriver. A wrong password
 * keeps the login screen and leads through its error text to the reset sheet, where a studio is
 * picked before confirming. A reset for an unknown email shows the server's message. An email with
 * no account leads through registration and the waiver to a signed-in account.
 */
package com.cyvator.auth

import analytics.LoggingEventProcessor
import backend.BackendAuthService
import com.cyvator.R
import com.cyvator.account.AppDriver
import login.StudioSelectionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.StudioAnalytics

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AuthScreensTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    /**
     * Opens the reset sheet from the login screen's child manager and confirms it without changing
     * its studio.
     */
    private fun forgotPassword() {
        app.tap("Forgot your password?")
        val sheet = app.dialog("forgot_password_bottom_sheet", app.screen.childFragmentManager)
        app.tap("Confirm", sheet.requireView())
    }

    @Test
    fun wrongPasswordOffersTheResetThatIsSentForAKnownEmail() {
        val analytics = LoggingEventProcessor().also { app.injector.eventTracker.setProcessors(it) }
        app.tap("Sign in")
        app.tap("Cyvator Downtown")
        // The studio sheet lives in the parent manager of the login screen, so the tap is limited
        // to its view to hit its own Confirm.
        app.tap("Confirm", app.screen.parentFragmentManager.fragments.filterIsInstance<StudioSelectionSheet>().single().requireView())
        app.signIn("alex@cyvator.example", "Wrongpass1")
        assertEquals(R.id.login, app.destination)
        assertFalse(app.injector.authService.isLoggedIn())

        // Tapping the wrong-password message opens the same reset sheet as the forgot-password
        // link.
        app.tap(app.activity.getString(R.string.incorrect_password_message))
        val sheet = app.dialog("forgot_password_bottom_sheet", app.screen.childFragmentManager)
        app.tap("Cyvator Riverside", sheet.requireView())
        app.tap("Confirm", sheet.requireView())
        assertEquals(R.id.password_reset, app.destination)
        app.assertShows(app.activity.getString(R.string.reset_sent))
        // The backend records one reset mail, for the address typed at sign-in.
        assertEquals(listOf("alex@cyvator.example"), (app.injector.authService as BackendAuthService).sentResetMails)
        // The studio picked last, in the sheet, is the one the reset goes out for.
        assertEquals(StudioAnalytics("studio-2", "Cyvator Riverside"), analytics.received.single { it.name == "password reset_success" }.properties["Studio"])
    }

    @Test
    fun resetForAnUnknownEmailShowsTheServersError() {
        app.tap("Sign in")
        app.type(R.id.email_edit_text, "nobody@cyvator.example")
        forgotPassword()
        assertEquals(R.id.password_reset, app.destination)
        // The error names the typed email and offers another try, and the app stays on the reset
        // screen.
        app.assertShows("No account uses nobody@cyvator.example.", "Try again")
    }

    @Test
    fun registrationThenWaiverSignsTheNewMemberIn() {
        app.tap("Sign in")
        // Signing in with an email that has no account goes to registration instead of failing.
        app.signIn("jo@cyvator.example", "Newpass123")
        assertEquals(R.id.registration, app.destination)
        app.type(R.id.first_name, "Jo")
        app.type(R.id.last_name, "Park")
        app.type(R.id.password, "Newpass123")
        app.tap("Sign the waiver")

        assertEquals(R.id.waiver, app.destination)
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("I take part in classes at my own risk") })
        app.tap("I agree: sign me up")
        assertEquals(R.id.account, app.destination)
        // After the waiver the session belongs to the newly registered email.
        assertEquals("jo@cyvator.example", app.injector.authService.getSession()?.getEmail())
        app.assertShows("Log out", "Favourites", "Buy memberships", "Contact the studio")
    }
}
