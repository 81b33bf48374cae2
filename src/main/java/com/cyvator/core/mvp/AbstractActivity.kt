/*
 * Base activity that builds its view model from an injected factory and forwards the view model's
 * streams to subclass hooks on the main thread. onCreate restores arguments first, attaches the
 * disposal tracker and the view model to the activity lifecycle, then calls onViewModelReady.
 * After that it subscribes to view states until ON_DESTROY. Each onResume subscribes to navigation
 * actions again once the previous subscription was disposed at ON_PAUSE, so actions are handled
 * only while resumed.
 */
package com.cyvator.core.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.cyvator.core.LifecycleDisposables
import javax.inject.Inject
import kotlin.reflect.KClass
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import util.Logger
import viewmodel.ViewModelFactory

abstract class AbstractActivity<VS, VE, VM : BaseViewModel<VS, VE>> : AppCompatActivity() {

  /**
   * Must be injected before onCreate runs, because the view model is built from it there; reading
   * an unset lateinit throws.
   */
  @Inject lateinit var viewModelFactory: ViewModelFactory<VM>

  protected lateinit var viewModel: VM
    private set

  protected abstract fun onRestoreArguments(savedInstanceState: Bundle?)
  abstract val viewModelClass: KClass<VM>
  protected open fun onViewModelReady() {}
  protected open fun onViewStateUpdate(viewState: VS) {}
  protected open fun onNavigationAction(action: NavigationAction) {}

  private var navigationDisposable: Disposable? = null
  private val disposables = LifecycleDisposables()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    onRestoreArguments(savedInstanceState)
    lifecycle.addObserver(disposables)

    // ViewModelProvider returns the instance already kept for this activity when one exists, so
    // the same view model is reused across configuration changes.
    viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)
    lifecycle.addObserver(viewModel)
    onViewModelReady()

    bindViewStates()
  }

  override fun onResume() {
    bindNavigationActions()
    super.onResume()
  }

  /**
   * Registers the subscription with disposables for disposal on the given event, and returns the
   * same Disposable so it can be stored.
   */
  protected fun Disposable.bindToLifecycle(disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Disposable =
      also { disposables.add(it, disposeEvent) }

  protected fun sendEvent(event: VE) = viewModel.sendEvent(event)

  private fun bindNavigationActions() {
    // Rebinds only when there is no subscription yet or the previous one reports isDisposed
    // after its ON_PAUSE disposal. This avoids stacking duplicate navigation subscriptions across
    // resumes.
    val shouldBindLiveData = navigationDisposable?.isDisposed ?: true
    if (shouldBindLiveData) {
      navigationDisposable =
          viewModel.navigationActions.observeOn(AndroidSchedulers.mainThread())
              .subscribe(::onNavigationAction) {
                logError(it, "Error receiving navigation action")
              }.bindToLifecycle(Lifecycle.Event.ON_PAUSE)
    }
  }

  private fun bindViewStates() {
    // View states are delivered on the main thread and stay subscribed until
    // ON_DESTROY.
    viewModel.viewStateStream.observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onViewStateUpdate) {
          logError(it, "Error receiving view state update")
        }.bindToLifecycle()
  }

  private fun logError(e: Throwable, message: String) =
      Logger.error("AbstractActivity", e, message)

  companion object {}
}
