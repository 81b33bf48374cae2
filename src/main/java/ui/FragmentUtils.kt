package ui

import androidx.fragment.app.Fragment
import extensions.hideKeyboard

/**
 * Meant for the fragment's view teardown; the keyboard is hidden through the fragment.
 */
object FragmentUtils {
    /** Called when a fragment's view goes: the keyboard it may have opened goes with it. */
    fun onViewDestroyed(fragment: Fragment) = fragment.hideKeyboard()
}
