/*
 * Supplies a fragment's data binding as a read-only delegated property. The first read inflates
 * layoutId and keeps the binding, and later reads return that same instance. Bottom sheet
 * fragments inflate through a copy of their inflater bound to the brand theme, while other
 * fragments use their own inflater.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.brand.BrandTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<F : Fragment, T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        val fragment = thisRef
        val inflater = if (fragment is BottomSheetDialogFragment) {
            // Bottom sheets inflate with the brand theme applied on top of their context
            val themedContext = ContextThemeWrapper(fragment.requireContext(), BrandTheme.THEME)
            fragment.layoutInflater.cloneInContext(themedContext)
        } else {
            fragment.layoutInflater
        }
        if (binding == null) {
            // Passing false leaves the inflated view unattached; the fragment's root view, when
            // there is one, only serves as the parent for layout parameters.
            binding = DataBindingUtil.inflate(
                inflater, layoutId, fragment.view?.rootView as ViewGroup?, false
            )
        }
        return binding!!
    }
}
