package com.cyvator.core.mvp

import androidx.navigation.fragment.findNavController
import io.reactivex.rxjava3.disposables.Disposable

/**
 * An [AbstractFragment] that handles its view model's navigation in [handleAction] and keeps
 * subscriptions while its view is bound.
 */
abstract class AbstractRxFragment<VS, VE> : AbstractFragment<VS, VE>() {

    /** Handles what the subclass does not: errors, snackbars and closing. */
    protected open fun handleAction(action: NavigationAction) = super.onNavigationAction(action)

    final override fun onNavigationAction(action: NavigationAction) = handleAction(action)

    /** Disposed when the view is destroyed. */
    protected fun Disposable.onViewBound(): Disposable = bindToLifecycle()

    protected fun popBackStack() {
        findNavController().popBackStack()
    }
}
