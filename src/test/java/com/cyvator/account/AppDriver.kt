/*
 * Builds MainActivity once the scheduler hooks have made Rx io and computation work run on the
 * calling thread. Every tap, typing and sign-in ends by idling the main looper, so callers can
 * assert right after. Lookups go by exact visible text, depth first, and skip subtrees that are
 * not VISIBLE. close must be called after each test, because the scheduler hooks are global.
 */
package com.cyvator.account

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the app's launcher under Robolectric, the app's requests run at once, and taps like a user. */
class AppDriver {
    /**
     * Property initialisers run in declaration order, so the hooks are in place before the
     * activity property launches the app.
     */
    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    val injector get() = CyvatorApplication.instance.injector()
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    val destination get() = navHost.navController.currentDestination?.id

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Buttons and other TextView subclasses count as texts; a view that is not VISIBLE hides its
     * whole subtree.
     */
    fun texts(root: View = activity.window.decorView): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first exact match in depth-first order, or null when there is none.
     */
    fun view(text: String, root: View = activity.window.decorView): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(text, root.getChildAt(it)) }
        else -> null
    }

    /** Taps the shown text, or the row or bar around it that takes taps. */
    fun tap(text: String, root: View = activity.window.decorView) {
        var target: View = view(text, root) ?: error("No \"$text\" in ${texts(root)}")
        // Walks up from the text until a click is handled or a clickable view is reached; each
        // level gets a performClick on the way, and running out of parents is an error.
        while (!target.performClick() && !target.isClickable) target = target.parent as? View ?: error("Nothing takes \"$text\"")
        idle()
    }

    /**
     * Each string must equal a whole shown text; part of a text does not count.
     */
    fun assertShows(vararg shown: String) = assertTrue(texts().toString(), texts().containsAll(shown.toList()))

    /**
     * Fails if any shown text equals any of the given strings.
     */
    fun assertHides(vararg hidden: String) = assertTrue(texts().toString(), texts().none { it in hidden })

    fun type(id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
        idle()
    }

    /**
     * The closing tap uses the "Sign in" label, so it needs the button that carries that text on
     * screen.
     */
    fun signIn(email: String, password: String) {
        type(R.id.email_edit_text, email)
        type(R.id.password_edit_text, password)
        tap("Sign in")
    }

    /** The screen now shown, and the screens or sheets it shows. */
    val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /**
     * Casts whatever fragment has the tag, so a missing tag ends in an exception here.
     */
    fun dialog(tag: String, manager: androidx.fragment.app.FragmentManager = navHost.childFragmentManager) =
        manager.findFragmentByTag(tag) as DialogFragment

    fun answerPositive(tag: String) {
        (dialog(tag).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Removes every RxJavaPlugins hook, not only the two set in init.
     */
    fun close() = RxJavaPlugins.reset()
}
