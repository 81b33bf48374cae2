/*
 * Reads a color by resource id and hides the soft keyboard for a fragment.
 */
package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.compatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** Hides the soft keyboard if this fragment's view has it. */
fun Fragment.hideKeyboard() {
    // Without a view the fragment has no window token, so it returns.
    val view = view ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
