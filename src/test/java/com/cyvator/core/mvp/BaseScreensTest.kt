/*
 * Tests the base MVP classes with a view model whose state is an Int and whose events are Strings.
 * "add" raises the state by one, "fail" navigates with an error and any other event closes the
 * screen. A fragment, a sheet and an activity subclass each record the states they render. The
 * tests check that states reach the view and errors are shown, that a navigation action sent while
 * paused is never delivered, that the sheet is removed on close and that the activity takes the
 * view model from the injector's factory map.
 */
package com.cyvator.core.mvp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvator.MainActivity
import com.cyvator.core.CyvatorApplication
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SchedulersProvider
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun fragmentShowsStatesAndErrorsAndStopsReceivingNavigationWhilePaused() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = CounterFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        fragment.send("add")
        idle()
        // 0 is the first state, rendered once the view model is observed, and 1 follows the "add".
        assertEquals(listOf(0, 1), fragment.shown)

        fragment.send("fail")
        idle()
        // The base fragment shows the DisplayError message somewhere in the activity's views.
        assertTrue(texts(controller.get().window.decorView).contains("Boom"))

        controller.pause()
        fragment.send("fail")
        idle()
        // Still 1: the "fail" sent while paused produced no action.
        assertEquals(1, fragment.actions.size)
        controller.resume()
        fragment.send("fail")
        idle()
        // 2 counts the first "fail" and the one after resume; the paused one is not replayed.
        assertEquals(2, fragment.actions.size)
    }

    @Test
    fun sheetRendersStateAndDismissesOnClose() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = CounterSheet()
        sheet.show(activity.supportFragmentManager, "sheet")
        idle()
        sheet.dispatch("add")
        idle()
        assertEquals(listOf(0, 1), sheet.shown)

        sheet.dispatch("close")
        idle()
        // "close" goes to the else branch, CloseScreen, and the dismissed sheet no longer has a
        // fragment under its tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("sheet"))
    }

    @Test
    fun activityGetsItsViewModelFromTheInjectedFactory() {
        val created = CounterViewModel()
        // The factory is put into the injector's map before launch, so the activity can only get
        // this exact instance through it.
        CyvatorApplication.instance.injector().viewModelFactories[CounterViewModel::class] = ViewModelFactory { created }
        val activity = Robolectric.buildActivity(CounterActivity::class.java).setup().get()
        idle()
        assertSame(created, activity.model)
        // No event is sent, so only the first state is rendered.
        assertEquals(listOf(0), activity.shown)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the other helpers here, it ignores visibility, so hidden texts count as well.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Only background() is replaced, with trampoline, so the view model's background work runs on the
 * calling thread.
 */
private val immediate = object : SchedulersProvider() {
    override fun background() = Schedulers.trampoline()
}

/**
 * Starts at state 0; events are handled in onEvent.
 */
class CounterViewModel : BaseViewModel<Int, String>(0, immediate) {
    override fun onEvent(event: String) = when (event) {
        "add" -> updateViewState(viewState + 1)
        "fail" -> navigate(NavigationAction.DisplayError("Boom"))
        else -> navigate(NavigationAction.CloseScreen())
    }
}

/**
 * A minimal ViewDataBinding over a bare view: it holds no variables, so every method is a no-op
 * that reports nothing pending.
 */
private class PlainBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() = Unit
    override fun invalidateAll() = Unit
    override fun hasPendingBindings() = false
}

class CounterFragment : AbstractFragment<Int, String>() {
    override val logTag = "CounterFragment"
    override val viewModel = CounterViewModel()
    /**
     * Lazy, because requireContext() works only once the fragment is attached.
     */
    override val binding: ViewDataBinding by lazy { PlainBinding(FrameLayout(requireContext())) }
    val shown = mutableListOf<Int>()
    val actions = mutableListOf<NavigationAction>()

    fun send(event: String) = sendEvent(event)
    override fun onViewStateUpdate(viewState: Int) { shown += viewState }
    /**
     * Records the action and then passes it on, so the base class still shows errors and closes
     * the screen.
     */
    override fun onNavigationAction(action: NavigationAction) {
        actions += action
        super.onNavigationAction(action)
    }
}

class CounterSheet : AbstractSheetFragment<Int, String>() {
    override val viewModel = CounterViewModel()
    override val viewBinding: ViewDataBinding by lazy { PlainBinding(FrameLayout(requireContext())) }
    val shown = mutableListOf<Int>()

    fun dispatch(event: String) = dispatchEvent(event)
    override fun onViewStateUpdate(state: Int) { shown += state }
}

class CounterActivity : AbstractActivity<Int, String, CounterViewModel>() {
    /**
     * Names the view model class whose factory the activity uses.
     */
    override val viewModelClass = CounterViewModel::class
    val model get() = viewModel
    val shown = mutableListOf<Int>()

    /**
     * The activity takes no arguments, so there is nothing to restore.
     */
    override fun onRestoreArguments(savedInstanceState: Bundle?) = Unit
    override fun onViewStateUpdate(viewState: Int) { shown += viewState }
}
