package com.cyvator.core.mvp

import androidx.navigation.fragment.findNavController

/**
 * An [AbstractFragment] that handles its view model's navigation in [handleAction].
 */
abstract class AbstractRxFragment<VS, VE> : AbstractFragment<VS, VE>() {

    /** Handles what the subclass does not: errors, snackbars and closing. */
    protected open fun handleAction(action: NavigationAction) = super.onNavigationAction(action)

    /**
     * Final, so subclasses override handleAction instead; calling super there falls back to the
     * base handling.
     */
    final override fun onNavigationAction(action: NavigationAction) = handleAction(action)

    protected fun popBackStack() {
        findNavController().popBackStack()
    }
}
