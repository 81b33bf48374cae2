/*
 * Base fragment that connects a BaseViewModel to a data-bound view. onCreateView gives the binding
 * root a default background, then attaches the disposal tracker and the view model to the view
 * lifecycle. It then subscribes to view states until ON_DESTROY and sets the status bar style.
 * Each onResume subscribes to navigation actions, which are delivered on the main thread and
 * disposed at ON_PAUSE. The default onNavigationAction shows error or plain snackbars, and for
 * CloseScreen it calls navigateUp, which does nothing while handlesBack is true.
 */
package com.cyvator.core.mvp

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LifecycleDisposables
import com.cyvator.core.NavigationHost
import design.R
import extensions.compatColor
import extensions.hideKeyboard
import fragments.ParentFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import util.Logger
import text.UiText

@Suppress("unused")
abstract class AbstractFragment<VS, VE> : Fragment(), NavigationHost {

  abstract val logTag: String
  /**
   * Read in onCreateView, so it must be usable by then; its root is the view the fragment returns.
   */
  protected abstract val binding: ViewDataBinding
  /**
   * When true, setupBindings clears the light status bar flag instead of setting it.
   */
  protected open val isCustomStatusBar = false
  protected abstract val viewModel: BaseViewModel<VS, VE>

  /**
   * While true, navigateUp does nothing, so a CloseScreen action is ignored as well.
   */
  protected var handlesBack: Boolean = false

  protected open fun onViewReady() {}

  protected open fun onViewStateUpdate(viewState: VS) {}

  protected open fun onNavigationAction(action: NavigationAction) {
    when (action) {
      is NavigationAction.DisplayError -> {
        // getRequiredView throws IllegalStateException if the fragment currently has no view.
        val view = getRequiredView()
        val text: UiText = UiText.Plain(action.errorMessage)
        val backgroundColor = view.context.compatColor(R.color.snackbar_error_background)
        val textColor = view.context.compatColor(R.color.snackbar_error_text)
        val actionColor = view.context.compatColor(R.color.snackbar_error_text)
        val snackbar = Snackbar.make(view, text.asString(view.resources), Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        // The casts expect TextViews under these Material snackbar ids; a missing view or a
        // different type would throw here.
        val messageView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        val actionView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_action) as TextView
        messageView.setTextColor(textColor)
        snackbarView.setBackgroundColor(backgroundColor)
        actionView.setTextColor(actionColor)
        // Re-applies the layout params, which requests a new layout
        messageView.layoutParams = messageView.layoutParams as ViewGroup.MarginLayoutParams
        // Lets long error messages wrap fully instead of being cut at the snackbar's default line
        // limit.
        messageView.maxLines = Int.MAX_VALUE
        snackbar.show()
      }
      is NavigationAction.Snackbar -> {
        val view = getRequiredView()
        val text: UiText = UiText.Plain(action.message)
        val textColor = view.context.compatColor(R.color.snackbar_text)
        val backgroundColor = view.context.compatColor(R.color.snackbar_background)
        val snackbar = Snackbar.make(view, text.asString(view.resources), Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val messageView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        val actionView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_action) as TextView
        messageView.setTextColor(textColor)
        snackbarView.setBackgroundColor(backgroundColor)
        // Re-applies the layout params, which requests a new layout
        messageView.layoutParams = messageView.layoutParams as ViewGroup.MarginLayoutParams
        messageView.maxLines = Int.MAX_VALUE
        snackbar.show()
      }
      is NavigationAction.CloseScreen -> {
        navigateUp()
      }
      else -> Unit
    }
  }

  private var navigationDisposable: Disposable? = null

  private val disposables = LifecycleDisposables()

  protected fun Disposable.bindToLifecycle(disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Disposable =
      also { disposables.add(it, disposeEvent) }

  protected fun sendEvent(event: VE) = viewModel.sendEvent(event)

  /**
   * Uses the overload with extras only when options is non-null.
   */
  protected fun navigate(navDirections: NavDirections, options: Navigator.Extras? = null) {
    return if (options != null) findNavController().navigate(
      navDirections,
      options
    ) else findNavController().navigate(navDirections)
  }

  /**
   * Registers the receiver on the fragment's own lifecycle, not the view lifecycle, and returns it
   * for chaining.
   */
  protected fun <T : LifecycleObserver> T.addLifecycleObserver(): T {
    lifecycle.addObserver(this)
    return this
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val bindingRoot = (binding.root)
    // Only fills a missing background, so layouts that set their own background keep it.
    if (bindingRoot.background == null) {
      bindingRoot.setBackgroundColor(requireContext().compatColor(R.color.background))
    }
    // setupBindings runs before onViewReady, so the lifecycle observers and the view-state
    // subscription are in place when the subclass hook runs.
    setupBindings()
    onViewReady()
    return bindingRoot
  }

  private fun setStatusBarLight(isLightStatusBar: Boolean) {
    requireActivity().window?.also {
      // From API 30 the mask limits the change to the light-status-bar bit. Older versions assign
      // systemUiVisibility whole, so any other flags set there are replaced.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        it.insetsController?.setSystemBarsAppearance(
          if (isLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
      } else {
        @Suppress("DEPRECATION")
        it.decorView.systemUiVisibility =
          if (isLightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Hides the keyboard each time the view is destroyed.
    hideKeyboard()
  }

  private fun setupBindings() {
    // Observers go on the view lifecycle, so subscriptions bound to ON_DESTROY end with the view
    // and are made again on the next onCreateView.
    viewLifecycleOwner.lifecycle.addObserver(disposables)
    viewLifecycleOwner.lifecycle.addObserver(viewModel)
    bindViewStates()
    // Plain fragments get light status bar icons; ParentFragment instances and fragments with
    // isCustomStatusBar get the flag cleared.
    setStatusBarLight(this !is ParentFragment && !isCustomStatusBar)
  }

  override fun onResume() {
    bindNavigationActions()
    super.onResume()
  }

  protected open fun getRequiredView(): View = view ?: throw IllegalStateException("View not inflated yet")

  override fun navigateUp() {
    if (!handlesBack) {
      findNavController().navigateUp()
    }
  }

  private fun bindNavigationActions() {
    // Rebinds only when there is no subscription yet or the previous one reports isDisposed
    // after its ON_PAUSE disposal. This prevents duplicate navigation deliveries after pause and
    // resume.
    val shouldBindLiveData = navigationDisposable?.isDisposed ?: true
    if (shouldBindLiveData) {
      navigationDisposable =
          viewModel.navigationActions.observeOn(AndroidSchedulers.mainThread())
              .subscribe(::onNavigationAction) {
                logError(it, "Error receiving navigation action updates")
              }.bindToLifecycle(Lifecycle.Event.ON_PAUSE)
    }
  }

  private fun bindViewStates() {
    viewModel.viewStateStream.observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onViewStateUpdate) {
          logError(it, "Error receiving view state update")
        }.bindToLifecycle()
  }

  /**
   * Errors are logged under the subclass's logTag.
   */
  private fun logError(e: Throwable, message: String) =
      Logger.error(logTag, e, message)
}
