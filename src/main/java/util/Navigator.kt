package util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import alerts.AlertLauncher
import backpress.BackPressCallback
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.WeakHashMap

/**
 * The Xpass screens' one navigator, over the NavController of the screen that calls it: opens a
 * destination or action id with a model, lets the opened screen read that model, closes a screen,
 * and hands a result back to the screen below. The Xpass files call it under several names
 * (`Router`, `AppNavigation`, `FragmentNavigator`, `AlertNavigator`, `BackNavigator`, and
 * `Navigator` of other packages): each is this one object, so they share one store of models and
 * results.
 */
class Navigator private constructor() {

    /** The models that screens were opened with, by the key their arguments carry. */
    private val models = mutableMapOf<String, Any?>()

    /** Results waiting for the screen of a back-stack entry. */
    private val results = WeakHashMap<NavBackStackEntry, Any>()

    private var controller: WeakReference<NavController>? = null

    /** The NavController of the Xpass graph, which [setResult] hands results through. */
    fun attach(navController: NavController) {
        controller = WeakReference(navController)
    }

    fun navigate(from: Fragment, id: Int, model: Any? = null) {
        val key = UUID.randomUUID().toString()
        models[key] = model
        NavHostFragment.findNavController(from).navigate(id, Bundle().apply { putString(MODEL_KEY, key) })
    }

    fun present(context: Fragment, toId: Int, param: Any? = null) = navigate(context, toId, param)

    fun show(fragment: Fragment, id: Int, model: Any? = null) = navigate(fragment, id, model)

    fun navigateWithModel(from: Fragment, id: Int, model: Any? = null) = navigate(from, id, model)

    fun navigateTo(from: Fragment, id: Int, model: Any? = null) = navigate(from, id, model)

    /** Shows an alert that [launcher] holds. */
    fun show(fragment: Fragment, launcher: AlertLauncher) {
        launcher.show()
    }

    /** The model [fragment] was opened with. */
    fun getParam(fragment: Fragment): Any? = fragment.arguments?.getString(MODEL_KEY)?.let { models[it] }

    fun argument(fragment: Fragment): Any? = getParam(fragment)
    fun getArgs(fragment: Fragment): Any? = getParam(fragment)
    fun getArgument(fragment: Fragment): Any? = getParam(fragment)
    fun getParams(fragment: Fragment): Any? = getParam(fragment)
    fun getNavigationData(fragment: Fragment): Any? = getParam(fragment)

    /** Hands [result] to the screen below the one on top; that screen takes it with [takeResult]. */
    fun setResult(result: Any) {
        controller?.get()?.previousBackStackEntry?.let { results[it] = result }
    }

    /** The result handed to [fragment]'s screen, once; null when there is none. */
    fun takeResult(fragment: Fragment): Any? =
        NavHostFragment.findNavController(fragment).currentBackStackEntry?.let { results.remove(it) }

    /**
     * Closes [fragment]'s screen. The first screen of a graph closes the section that hosts the
     * graph, in the NavController above.
     */
    fun close(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val below = navController.previousBackStackEntry
        if (below != null && below.destination !is NavGraph) {
            navController.popBackStack()
            fragment.arguments?.getString(MODEL_KEY)?.let { models.remove(it) }
        } else {
            fragment.parentFragment?.parentFragment?.let { NavHostFragment.findNavController(it).popBackStack() }
        }
    }

    fun dismiss(fragment: Fragment) = close(fragment)
    fun navigateBack(fragment: Fragment) = close(fragment)
    fun closeFragment(fragment: Fragment) = close(fragment)

    /** Lets the system back button close [fragment]'s screen through [callback]. */
    fun register(fragment: Fragment, callback: BackPressCallback) {
        callback.register { close(fragment) }
    }

    /** The navigator as `Navigator.shared.getNavigator()`. */
    object Shared {
        fun getNavigator(): Navigator = INSTANCE
    }

    companion object {
        private const val MODEL_KEY = "xpass.model"
        private val INSTANCE = Navigator()

        @get:JvmName("instanceValue")
        val instance: Navigator get() = INSTANCE
        val navigator: Navigator get() = INSTANCE
        val shared = Shared

        fun instance(): Navigator = INSTANCE
        fun getInstance(): Navigator = INSTANCE
        fun get(): Navigator = INSTANCE
    }
}
