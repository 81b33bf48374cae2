/*
 * Base for bottom-sheet screens driven by a BaseViewModel. onCreateView registers the
 * view-lifecycle observers and the view-state subscription, and each onResume subscribes to the
 * view model's navigation actions. Both streams are observed on the main thread: states go to
 * onViewStateUpdate, and actions go to onNavigationAction, which shows snackbars or dismisses the
 * sheet. Subscriptions go to a shared LifecycleDisposables under a lifecycle event, ON_DESTROY by
 * default and ON_PAUSE for navigation.
 */
package com.cyvator.core.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LifecycleDisposables
import com.cyvator.core.NavigationHost
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import androidx.navigation.fragment.NavHostFragment
import text.UiText
import theme.ThemeColors
import ui.ColorUtils
import ui.FragmentUtils
import util.Logger

abstract class AbstractSheetFragment<VS, VE> : BottomSheetDialogFragment(), NavigationHost {

    private var navigationSubscription: Disposable? = null
    private val disposables: LifecycleDisposables = LifecycleDisposables()

    protected abstract val viewBinding: ViewDataBinding
    protected abstract val viewModel: BaseViewModel<VS, VE>

    /**
     * Observers go on viewLifecycleOwner, so the view model sees the view's resume and destroy,
     * which start and end its event subscription; the view-state subscription is made here once
     * per created view.
     */
    private fun registerLifecycleObservers() {
        viewLifecycleOwner.lifecycle.addObserver(disposables)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        observeViewState()
    }

    private fun subscribeToNavigation() {
        // Skips subscribing while a live subscription exists; once the ON_PAUSE-registered one has
        // been disposed, the next onResume creates a new one.
        if (navigationSubscription == null || navigationSubscription!!.isDisposed) {
            navigationSubscription = viewModel.navigationActions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onNavigationAction(it) }, {
                        Logger.error(TAG, it, "Error receiving navigation action")
                    }
                ).let {
                    // Registered under ON_PAUSE, to pair with the subscribe done in onResume.
                    it.bindToLifecycle(Lifecycle.Event.ON_PAUSE)
                }
        }
    }

    private fun observeViewState() {
        // Uses the default ON_DESTROY event; because the view model's subject is a
        // BehaviorSubject, the latest non-null state is delivered as soon as this subscribes.
        viewModel.viewStateStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onViewStateUpdate(it) }, {
                    Logger.error(TAG, it, "Error receiving view state update")
                }
            )
            .apply { bindToLifecycle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // During onViewBound the fragment's view property is still null, since it is only set
        // after onCreateView returns, so requireInflatedView throws if called there.
        return viewBinding.root.apply {
            registerLifecycleObservers()
            onViewBound()
        }
    }

    protected fun Disposable.bindToLifecycle(
        disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): Disposable {
        disposables.add(this, disposeEvent)
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentUtils.onViewDestroyed(this)
    }

    protected fun dispatchEvent(event: VE) {
        viewModel.sendEvent(event)
    }

    protected open fun requireInflatedView(): View {
        return view ?: throw IllegalStateException("View not inflated yet")
    }

    /**
     * Adds the receiver to the fragment's own lifecycle, not to viewLifecycleOwner's as
     * registerLifecycleObservers does.
     */
    protected fun <T : LifecycleObserver> T.addLifecycleObserver(): T =
        apply { lifecycle.addObserver(this) }

    protected open fun onViewBound() {
        // Override
    }

    /**
     * CloseScreenWithResults is a CloseScreen, so it also just dismisses, and its status and data
     * go unused here; DisplayScreen and DisplayMilestone reach the warning unless a subclass
     * overrides this.
     */
    protected open fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.DisplayError) {
            val view = requireInflatedView()
            val message = UiText.Plain(action.errorMessage)
            val backgroundColor = ColorUtils.getColor(view.context, ThemeColors.errorBackground)
            val textColor = ColorUtils.getColor(view.context, ThemeColors.errorForeground)
            val actionColor = ColorUtils.getColor(view.context, ThemeColors.errorForeground)
            val snackbar = Snackbar.make(
                view,
                message.asString(view.resources),
                Snackbar.LENGTH_LONG
            )

            val snackbarView = snackbar.view
            val tvText = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
            val tvAction = snackbarView.findViewById<TextView>(R.id.snackbar_action)!!

            tvText.setTextColor(textColor)
            snackbarView.setBackgroundColor(backgroundColor)
            tvAction.setTextColor(actionColor)
            tvText.layoutParams = tvText.layoutParams as ViewGroup.MarginLayoutParams
            // Unlimited lines so a long message is shown in full instead of being cut off.
            tvText.maxLines = Int.MAX_VALUE
            snackbar.show()
        } else if (action is NavigationAction.Snackbar) {
            val view = requireInflatedView()
            val message = UiText.Plain(action.message)
            val textColor = ColorUtils.getColor(view.context, ThemeColors.messageForeground)
            val backgroundColor = ColorUtils.getColor(view.context, ThemeColors.messageBackground)
            val snackbar =
                Snackbar.make(view, message.asString(view.resources), Snackbar.LENGTH_LONG)

            val snackbarView = snackbar.view
            val tvText = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
            val tvAction = snackbarView.findViewById<TextView>(R.id.snackbar_action)!!

            tvText.setTextColor(textColor)
            snackbarView.setBackgroundColor(backgroundColor)
            tvText.layoutParams = tvText.layoutParams as ViewGroup.MarginLayoutParams
            tvText.maxLines = Int.MAX_VALUE
            snackbar.show()
        } else if (action is NavigationAction.CloseScreen) {
            dismiss()
        } else {
            Logger.warn(TAG, "Unhandled navigation action ($action)")
        }
    }

    protected open fun onViewStateUpdate(state: VS) {
        // Override if needed
    }

    /**
     * Finds the NavController of the enclosing NavHostFragment; this throws if the sheet is not
     * hosted in a navigation graph.
     */
    override fun navigateUp() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun onResume() {
        subscribeToNavigation()
        super.onResume()
    }

    companion object {
        private const val TAG = "AbstractSheetFragment"
    }
}
