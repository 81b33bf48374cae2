package base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with [bind] on the first read and hands out that binding until the
 * view is destroyed; the next view gets a binding of its own.
 */
class FragmentViewBindingDelegate<T : Any>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // requireView throws when the fragment has no view, for example before it is created or
        // after it is destroyed.
        val view = thisRef.requireView()
        // The cached binding is reused only for the very same view instance. A recreated view gets
        // a new binding.
        binding?.let { if (view === this.view) return it }
        return bind(view).also {
            this.view = view
            binding = it
            // Watches this view's lifecycle, so the binding and the view are dropped when that
            // view is destroyed.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@FragmentViewBindingDelegate.view = null
                    binding = null
                }
            })
        }
    }
}

/** The binding of this fragment's view, made with [bind] (for example `Binding::bind`). */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T) = FragmentViewBindingDelegate(bind)

/** The same as [viewBinding]. */
fun <T : Any> Fragment.fragmentViewBinding(bind: (View) -> T) = FragmentViewBindingDelegate(bind)

/**
 * Gives the same delegate to callers that do not use the extension form.
 */
object FragmentViewBindings {
    /** The binding of [fragment]'s view, made with [bind]. */
    fun <T : Any> viewBinding(fragment: Fragment, bind: (View) -> T) = fragment.viewBinding(bind)
}
