/*
 * Opens the loyalty hub from the bottom bar, with Rx io and computation work run on the calling
 * thread, for a member whose loyalty account the test reads and changes directly through the
 * injector's backend. openHub signs in and sets the joined flags before it launches the activity,
 * so the hub loads that state on first display. Steps tap views by visible text and then idle the
 * main looper. top() takes the last fragment in the nav host's child manager, which is the newest
 * screen or dialog.
 */
package com.cyvator.fendetra

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.synezo.FendeTraViewModel
import backend.classPoints
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty hub from the bottom bar of the running app, for the seeded member. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {

    /**
     * Set only in openHub, so every test must call it before touching the activity.
     */
    private lateinit var activity: MainActivity
    private val injector get() = CyvatorApplication.instance.injector()
    /**
     * Throws unless someone is signed in on the backend.
     */
    private val account get() = injector.backend.classPoints.signedIn()!!
    private val navHost get() = activity.supportFragmentManager.primaryNavigationFragment!!
    /**
     * The first FendeTraFragment among the nav host's children, even when other screens are
     * stacked above it.
     */
    private val hub get() = navHost.childFragmentManager.fragments.first { it is FendeTraFragment }

    /**
     * Runs before each test, so the hooks are in place before openHub launches the activity.
     */
    @Before
    fun immediate() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun memberWhoHasNotJoinedSeesTheJoinPage() {
        openHub(joined = false)
        assertTrue(screen().containsAll(listOf("Collect points at every BFT class", "Join today")))
        // Without joining, the hub has no Points tab.
        assertFalse(screen().contains("Points"))
    }

    @Test
    fun verifyingTheEmailRefusesAWrongCodeAndTakesTheMailedOne() {
        openHub(joined = false)
        tap("Join today")
        assertTrue(screen().containsAll(listOf("alex@cyvator.example", "Cyvator Downtown")))
        tap("Send code")
        // A code the test expects to be refused, so verification fails and the flag stays unset.
        code().setText("000000")
        tap("Verify")
        assertTrue(screen().contains("The code is not valid. Check the mail we sent, or send a new code."))
        assertFalse(account.emailVerified)

        // The backend keeps the code it sent, so the test can type the right one.
        code().setText(account.pendingCode)
        tap("Verify")
        assertTrue(account.emailVerified)
        // A successful verification moves on to the birthday sheet.
        assertTrue(top() is JoinFendeTraBirthdayFragment)
    }

    @Test
    fun birthdayRefusesAnUnder18AndOptsInWithAValidDate() {
        openHub(joined = false)
        // Marks the email verified on the account and opens the birthday sheet directly, skipping
        // the code steps.
        account.emailVerified = true
        hub.findNavControllerNavigate(R.id.joinBirthday)
        val sheet = top() as JoinFendeTraBirthdayFragment
        // Sets the binding's fields directly; the date is one day short of 18 years.
        sheet.binding.checked = true
        sheet.binding.date = LocalDate.now().minusYears(18).plusDays(1)
        tap("Join", sheet.requireView())
        // The sheet has its own window, so the error is read from the sheet's root view and not
        // from the activity.
        assertTrue(texts(sheet.requireView().rootView).contains("Members must be 18 or older to join."))
        assertFalse(account.optedIn)

        // Exactly 18 years ago is accepted, so the age limit includes its boundary day.
        sheet.binding.date = LocalDate.now().minusYears(18)
        tap("Join", sheet.requireView())
        assertTrue(account.optedIn)
        ((top() as DialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The hub shows the member joined, and its refresh has ended.
        assertTrue(screen().containsAll(listOf("Points", "1200 points")))
        // ViewModelProvider keyed by the hub returns the view model the hub already uses, so its
        // refreshing flag can be read.
        assertFalse(ViewModelProvider(hub)[FendeTraViewModel::class.java].viewState.isRefreshing)
    }

    @Test
    fun pointsAndRewardsTabsShowTheMembersFigures() {
        openHub(joined = true)
        tap("Points")
        // Texts from the backend's seeded account: activity entries and rewards.
        assertTrue(screen().containsAll(listOf("Morning HIIT", "+100 points · 2024-05-28", "Guest pass", "Cyvator hoodie")))
        tap("Rewards")
        assertTrue(screen().containsAll(listOf("Available: 1200 points", "Pending: 150 points", "Lifetime: 3400 points")))
    }

    @Test
    fun activityListPagesPastTheFirstTen() {
        openHub(joined = true)
        tap("Points")
        tap("See all activity")
        val list = find(activity.window.decorView) { it is RecyclerView } as RecyclerView
        // Scrolling to index 9, the tenth row, lets the list ask for the next page; 14 items show
        // rows beyond the first ten were loaded.
        list.scrollToPosition(9)
        idle()
        assertEquals(14, list.adapter!!.itemCount)
        assertTrue(screen().contains("My activity"))
    }

    @Test
    fun redeemingLowersThePointsAndOneTheyDoNotCoverIsRefused() {
        openHub(joined = true)
        tap("Points")
        tap("Guest pass")
        tap("500 points · tap to redeem")
        // The Redeem button is in the dialog's own window, so the tap is limited to it.
        tap("Redeem", (top() as DialogFragment).dialog!!.window!!.decorView)
        // 1200 available minus 500 for the guest pass leaves 700.
        assertEquals(700, account.availablePoints)
        assertTrue(screen().contains(activity.getString(R.string.screen_fendetra_guest_pass)))

        activity.onBackPressedDispatcher.onBackPressed()
        // Two back presses return to the hub so the Points tab can be tapped again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tap("Points")
        tap("Cyvator hoodie")
        // The hoodie costs 2500 and the member has 700, so the detail shows what it needs.
        assertTrue(screen().contains("Needs 2500 points"))
        // The detail hears a confirmed redeem of the hoodie, which the server refuses.
        top().parentFragmentManager.setFragmentResult("CONFIRM_REDEEM_KEY", bundleOf("REDEEM_INDEX" to 0))
        idle()
        // The refusal message names the cost and the member's points, and the points stay at 700.
        assertTrue(screen().contains("Cyvator hoodie needs 2500 points; you have 700."))
        assertEquals(700, account.availablePoints)
    }

    private fun openHub(joined: Boolean) {
        // Signs in with an empty studio id.
        injector.authService.signIn("alex@cyvator.example", "Cyvator123", "").blockingGet()
        // The flags are set before launch, so the hub opens in its joined state.
        if (joined) account.apply { emailVerified = true; optedIn = true }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.loyalty_graph
        idle()
    }

    private fun Fragment.findNavControllerNavigate(id: Int) {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(id)
        idle()
    }

    /**
     * The newest entry in the nav host's child manager, a pushed screen or a dialog fragment.
     */
    private fun top(): Fragment = navHost.childFragmentManager.fragments.last()

    /**
     * The first EditText in the tree, taken to be the code field.
     */
    private fun code() = find(activity.window.decorView) { it is EditText } as EditText

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(): List<String> = texts(activity.window.decorView)

    /** Taps the view that shows [text], or the row that holds it. */
    private fun tap(text: String, root: View = activity.window.decorView) {
        // Matches only shown views whose whole text equals the given one, then climbs to the
        // nearest ancestor with a click listener.
        var view = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: error("No $text in ${texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Tests a view before its children and stops at the first match, depth first.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), test) }.firstOrNull()
        else -> null
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, and every TextView adds its text, even
     * an empty one.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
