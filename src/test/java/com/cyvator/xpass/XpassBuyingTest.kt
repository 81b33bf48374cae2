/*
 * Drives Xpass onboarding and buying end to end in Robolectric against the backend held by the
 * application's injector. Each test starts MainActivity, selects the Xpass tab and waits for the
 * filter button. It then taps through onboarding, the offer, plan purchase, cards and the test
 * menu, checking visible text, the nav destination and the parameter handed to each screen.
 * Backend state, such as who is signed in and whether charges pay, is set directly on that backend
 * before or between steps.
 */
package com.cyvator.xpass

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassScheduleModel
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
import scheduling.ScheduleType
import util.Navigator

/** Xpass onboarding and buying from the running app: onboarding, offer, plan purchase, saved card, test menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class XpassBuyingTest : XpassAppTest() {

    /**
     * This is a getter, so each use asks the application's current injector instead of keeping one
     * backend.
     */
    private val backend get() = CyvatorApplication.instance.injector().backend

    @Before
    fun openXpass() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.xpass_root
        // The filter button's presence marks the Xpass home screen as laid out before any test
        // taps on it.
        waitFor { screen().view?.findViewById<View>(R.id.btnFilter) != null }
    }

    @Test
    fun onboardingPagesForwardToTheOffer() {
        tap("Get Xpass")
        waitFor { "Every studio, one pass" in texts() }
        click(R.id.btnPagerNext)
        waitFor { "Book in a tap" in texts() }
        click(R.id.btnPagerNext)
        waitFor { "See the offers" in texts() }
        click(R.id.btnPagerNext)
        waitFor { "Your first month of Xpass" in texts() && "$99.00 a month" in texts() }
        click(R.id.btnRedeemOffer)
        // No member is signed in here, so redeeming the offer is expected to open the log-in alert
        // rather than plans.
        waitFor { destination() == R.id.xpass_alert && "Log in to redeem this offer." in texts() }
    }

    @Test
    fun redeemingTheOfferWithoutACardAsksForOne() {
        // A freshly added member has no card, unlike member-1, so redeeming is expected to open
        // the cards screen empty.
        backend.signedInMemberId = backend.addMember("Kim", "Lee", "kim@cyvator.example", "Secret123", "studio-1").id
        openOffer()
        click(R.id.btnRedeemOffer)
        waitFor { destination() == R.id.xpass_card && "No saved card" in texts() && "Add a card" in texts() }
    }

    @Test
    fun theCardsScreenShowsTheSavedCard() {
        backend.signedInMemberId = "member-1"
        // Navigates straight to the cards screen from the current one, skipping the onboarding and
        // offer taps.
        Navigator.instance().navigate(screen(), R.id.xpass_card)
        waitFor { texts().containsAll(listOf("alex@cyvator.example", "•••• 4242", "Expires 12/2030", "member-1   Visa", "Replace card")) }
    }

    @Test
    fun aGuestLeavesTheCardsScreenAfterItsLoadFails() {
        tap("Test menu")
        waitFor { screen().view?.findViewById<View>(R.id.btnShowCards) != null }
        click(R.id.btnShowCards)
        // With no member signed in, the cards load is expected to fail and push an error alert on
        // top of the cards screen.
        waitFor { destination() == R.id.xpass_doubleActionAlertNav && "Could not load cards" in texts() }
        host().navController.popBackStack()
        // Fixed idle rounds are used instead of waitFor because the check is that the destination
        // stays on the cards screen rather than moving on by itself.
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(R.id.xpass_card, destination())
        host().navController.popBackStack()
        waitFor { destination() == R.id.xpass_test_utility }
    }

    @Test
    fun aValidPromoCodeLowersTheTotalAndAnUnknownOneShowsItsError() {
        openPurchase()
        // member-1's card ending 4242 is expected on the purchase screen with a $106.92 total.
        waitFor { "$106.92" in texts() && "Card ending in 4242" in texts() }
        promo("NOPE")
        // An unknown code shows its error and leaves the total unchanged.
        waitFor { "This promo code is not valid" in texts() && "$106.92" in texts() }
        promo("XPASS10")
        // $96.23 is $106.92 less 10 percent, which is 96.228, rounded to cents.
        waitFor { "$96.23" in texts() && "Promo code applied" in texts() }
    }

    @Test
    fun aPurchaseIsDeclinedUntilThePaymentStandInPays() {
        openPurchase()
        waitFor { "$106.92" in texts() }
        // Toggling the save-card switch twice leaves it as it started, and the buy button must
        // stay enabled after each toggle.
        repeat(2) { click(R.id.saveCardSwitch); assertTrue(screen().requireView().findViewById<View>(R.id.btnPrimary)!!.isEnabled) }
        click(R.id.btnPrimary)
        // While paysCharges is unset, the charge is expected to fail. The message is checked both
        // on screen and in the dialog's nav parameter.
        waitFor { destination() == R.id.XpassErrorDialogFragment && "Could not complete this purchase" in texts() }
        assertEquals("Could not complete this purchase", (Navigator.instance().getParam(screen()) as XpassAlertModel).message)
        host().navController.popBackStack()
        // Once charges are allowed, popping the dialog reveals the same purchase screen for a
        // retry. charges.single() below also requires that the failed try recorded no charge.
        backend.payments.paysCharges = true
        waitFor { screen().view?.findViewById<View>(R.id.btnPrimary) != null }
        click(R.id.btnPrimary)
        waitFor { destination() == R.id.XpassErrorDialogFragment && "Your payment has been successfully processed" in texts() }
        assertEquals(XpassAlertModel.Kind.SUCCESS, (Navigator.instance().getParam(screen()) as XpassAlertModel).kind)
        assertEquals(106.92, backend.payments.charges.single().amount, 0.001)
    }

    @Test
    fun theTestMenuOpensTheScheduleWithItsSampleStudioAndEachScreen() {
        backend.signedInMemberId = "member-1"
        tap("Test menu")
        // With member-1 signed in, the test menu lists a sample studio, instructor and class, each
        // as a tappable row.
        waitFor { "Pulse Cycle Downtown" in texts() && "Maya Chen" in texts() && "Rhythm Ride" in texts() }
        click(R.id.btnScheduleStudio)
        waitFor { destination() == R.id.xpass_schedule }
        val schedule = Navigator.instance().getParam(screen()) as XpassScheduleModel
        // Comparing pairs checks the schedule type and the studio id in one assertion.
        assertEquals(ScheduleType.STUDIO to "xstudio-1", schedule.type to schedule.studio.id)
        // Pops back to the test menu, waits for the row with this text, taps it and returns the
        // parameter its destination was opened with.
        fun row(text: String, to: Int): Any? {
            host().navController.popBackStack()
            waitFor { destination() == R.id.xpass_test_utility && text in texts() }
            tap(text)
            waitFor { destination() == to }
            return Navigator.instance().getParam(screen())
        }
        assertEquals("xstudio-4", (row("Flow Yoga Mission", R.id.xpass_schedule) as XpassScheduleModel).studio.id)
        // The instructor screen's parameter is the instructor's name itself.
        assertEquals("Leo Park", row("Leo Park", R.id.xpass_instructor))
        assertEquals("xclass-4", (row("Strength Circuit", R.id.xpass_booking_alert) as XpassBookingAlertParamsModel).clazz.id)
        // Each test-menu button must open its own destination. Every pass first pops the previous
        // screen to return to the menu, starting with the booking alert left by the last row.
        mapOf(
            R.id.btnShowOnBoarding to R.id.xpass_onboarding, R.id.btnShowIntro to R.id.xpass_intro, R.id.btnShowPurchase to R.id.xpass_plans,
            R.id.btnShowCards to R.id.xpass_card, R.id.btnShowPlans to R.id.xpass_plans_list, R.id.btnShowAlert to R.id.xpass_alert,
            R.id.btnShowFilter to R.id.xpass_filter, R.id.btnShowContent to R.id.xpass_content, R.id.btnShowAccount to R.id.xpass_accounts
        ).forEach { (button, screen) ->
            host().navController.popBackStack()
            waitFor { destination() == R.id.xpass_test_utility }
            click(button)
            waitFor { destination() == screen }
        }
        host().navController.popBackStack()
        // After the final pop, the intro button's presence marks the test menu as shown again.
        waitFor { screen().view?.findViewById<View>(R.id.btnShowIntro) != null }
        click(R.id.btnShowIntro)
        waitFor { "Welcome to Xpass" in texts() && "Sign up for Xpass" in texts() }
    }

    private fun openPurchase() {
        backend.signedInMemberId = "member-1"
        openOffer()
        click(R.id.btnRedeemOffer)
        waitFor { destination() == R.id.xpass_plans }
    }

    private fun promo(code: String) {
        screen().requireView().findViewById<EditText>(R.id.promoInput)!!.setText(code)
        click(R.id.btnPromoApply)
    }

    private fun openOffer() {
        tap("Get Xpass")
        // The offer is three onboarding pages away. Before each tap, the test waits until Next is
        // actually shown.
        repeat(3) { waitFor { screen().view?.findViewById<View>(R.id.btnPagerNext)?.isShown == true }; click(R.id.btnPagerNext) }
        waitFor { "Your first month of Xpass" in texts() }
    }

    private fun host(): NavHostFragment {
        // The activity's primary navigation fragment hosts the tabs, and its primary child is
        // XpassFragment. XpassFragment's own primary child is the NavHostFragment that holds the
        // Xpass screens.
        val xpass = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as XpassFragment
        return xpass.childFragmentManager.primaryNavigationFragment as NavHostFragment
    }

    /**
     * Takes the last child fragment added, so a dialog destination shown over a screen is the one
     * read and tapped.
     */
    override fun screen(): Fragment = host().childFragmentManager.fragments.last()

    private fun destination() = host().navController.currentDestination?.id

    /**
     * Finds the first visible view in the window with exactly this text, then climbs to the
     * nearest ancestor with a click listener. The !! throws if neither exists.
     */
    private fun tap(text: String) {
        var view: View? = find(activity.window.decorView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }
}
