/*
 * Base for Robolectric tests that drive the app's Xpass screens. A subclass sets activity and
 * names the current fragment in screen(), and these helpers tap its views and read its visible
 * text depth-first, where a view that is not VISIBLE hides its whole subtree. They also advance
 * the main looper between steps.
 */
package com.cyvator.xpass

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvator.MainActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The running app's Xpass section under test: what its current screen shows, and taps on it. */
abstract class XpassAppTest {

    protected lateinit var activity: MainActivity

    protected abstract fun screen(): Fragment

    protected fun click(id: Int) {
        screen().requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    protected fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    protected fun texts(view: View = screen().requireView()): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Moves the paused main looper's clock forward 600 ms and runs every task posted for that
     * span.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    protected fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            idle()
            // A condition that throws counts as false, so a wait survives a view that is not
            // attached yet. After 100 tries, the error lists the texts then on screen.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("Not shown: ${runCatching { texts() }.getOrNull()}")
    }
}
