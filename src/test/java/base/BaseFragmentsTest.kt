/*
 * Five fragment subclasses, one for each base class, declare a binding delegate over Box and log
 * each hook call, and whether the binding's root is the current view, into lists shared through
 * the companion. The first test adds four fragments at once and shows the fifth as a dialog. It
 * then detaches and reattaches two of them and checks the order of hooks and that each view got
 * exactly one binding. The second test checks the debounce interval of DebouncedClickListener on
 * the looper's virtual clock.
 */
package base

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgets.DebouncedClickListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseFragmentsTest {

    /** Stands for a generated binding: notes each view it is made for. */
    class Box(val root: View) { init { bound += root } }

    /**
     * The logged "true" proves the delegate had bound the view of this fragment by the time the
     * hook ran.
     */
    class Plain : BaseFragment(LAYOUT) {
        private val box by viewBinding(::Box)
        override fun setupViews() { events += "setupViews ${box.root === view}" }
        override fun onLeave() { events += "onLeave" }
    }

    class Screen : BaseScreenFragment(LAYOUT) {
        private val box by fragmentViewBinding(::Box)
        override fun configureView() { events += "configureView ${box.root === view}" }
        override fun unloadView() { events += "unloadView" }
    }

    class Klass : BaseClassFragment(LAYOUT) {
        private val box by FragmentViewBindings.viewBinding(this, ::Box)
        override fun bindListeners() { events += "bindListeners ${box.root === view}" }
    }

    class Intro : BaseIntroFragment(LAYOUT) {
        private val box by fragmentViewBinding(::Box)
        override fun bindListeners() { events += "intro ${box.root === view}" }
    }

    /**
     * Comes from the yi package, whose view hook is onViewCreated() with no arguments.
     */
    class Other : yi.BaseFragment(LAYOUT) {
        private val box by viewBinding(::Box)
        override fun onViewCreated() { events += "onViewCreated ${box.root === view}" }
    }

    @Test
    fun hooksRunWithTheViewAndTheBindingFollowsIt() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val plain = Plain()
        val screen = Screen()
        fm.beginTransaction().add(android.R.id.content, plain).add(android.R.id.content, screen)
            .add(android.R.id.content, Klass()).add(android.R.id.content, Other()).commitNow()
        Intro().show(fm, "intro")
        // show() commits its transaction asynchronously, so the looper must run before the
        // dialog's hook has logged.
        shadowOf(Looper.getMainLooper()).idle()
        // A new view of the same fragment is bound anew.
        fm.beginTransaction().detach(plain).detach(screen).commitNow()
        // Reattaching creates new views, so setupViews and configureView run again, and each
        // delegate must bind the new view rather than keep the old binding.
        fm.beginTransaction().attach(plain).attach(screen).commitNow()

        // Only the two detached fragments log leave hooks and run again; Klass, Other and Intro
        // add nothing after their first entry.
        assertEquals(
            listOf(
                "setupViews true", "configureView true", "bindListeners true", "onViewCreated true",
                "intro true", "onLeave", "unloadView", "setupViews true", "configureView true"
            ),
            events
        )
        // 7 is five first views plus two new views after reattaching; equal sizes with and without
        // distinct mean no view was bound twice.
        assertEquals(7, bound.distinct().size)
        assertEquals(7, bound.size)
    }

    @Test
    fun debouncedClickIgnoresTapsWithinTheInterval() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var taps = 0
        val button = View(activity)
        // The listener takes the activity's lifecycleScope and uses it to time the 500 ms
        // interval.
        button.setOnClickListener(DebouncedClickListener(500L, activity.lifecycleScope) { taps++ })

        button.performClick()
        // Sent right after the first tap, within the interval, so it is dropped.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        // At 499 ms the interval has not yet passed, so this tap is dropped too.
        button.performClick()
        assertEquals(1, taps)
        // This brings the total to 500 ms, the end of the interval, so the next tap counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        button.performClick()
        assertEquals(2, taps)
    }

    companion object {
        const val LAYOUT = android.R.layout.simple_list_item_1
        /**
         * Static so that fragments the framework builds itself can write to them without anything
         * being passed in.
         */
        val events = mutableListOf<String>()
        val bound = mutableListOf<View>()
    }
}
