package com.cyvator.core.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import nm.a_2
import nm.d_2
import ql.k_2
import tl.b_2
import tl.c_2
import util.Logger
import util.SchedulersProvider

/**
 * Holds the latest view state, a navigation stream and an event stream, and keeps subscriptions
 * until the model is cleared.
 */
abstract class BaseViewModel<VS, VE>(
    initialState: VS,
    private val schedulersProvider: SchedulersProvider
) : ViewModel(), LifecycleObserver {

    private var isViewActive: Boolean = false
    private val viewStateSubject: a_2<VS> = a_2.r0(initialState)
    private var navigationSubject: d_2<NavigationAction> = d_2.p0()
    private val eventSubject: d_2<VE> = d_2.p0()

    var viewState: VS = initialState
        private set

    private var subscriptions = b_2()
    private var activeSubscriptions = b_2()

    private fun resetNavigationSubject() {
        navigationSubject = d_2.p0()
    }

    private fun subscribeToEvents() {
        // The guard stops a second subscription when resume fires while the view is already
        // active.
        eventSubject
            ?.takeIf { !isViewActive }
            ?.let { eventStream ->
                isViewActive = true

                // Events are handled on the background scheduler, so onEvent must not touch views
                // directly.
                val subscription = eventStream
                    .g0(schedulersProvider.background())
                    .S(schedulersProvider.background())
                    .n0(schedulersProvider.background())
                    .d0({
                        onEvent(it)
                    }, {
                        // Errors are logged here rather than crashing the app.
                        Logger.error(TAG, it, "Error processing ViewEvent")
                    })

                // Added to the model-wide container, so it lives until onCleared, not until the
                // view is destroyed.
                subscriptions.c(subscription)
            }
    }

    override fun onCleared() {
        subscriptions.d()
    }

    protected fun c_2.addToSubscriptions(): c_2 =
        apply { subscriptions.c(this) }

    fun sendEvent(event: VE) {
        event?.let {
            eventSubject.c(it)
        }
    }

    open val navigationActions: k_2<NavigationAction>
        get() = navigationSubject.y { resetNavigationSubject() }

    val schedulers: SchedulersProvider
        get() = schedulersProvider

    open val viewStateStream: k_2<VS>
        get() = viewStateSubject

    protected open fun navigate(action: NavigationAction) {
        navigationSubject.c(action)
    }

    open fun onEvent(event: VE) {
        // To be implemented by view models
    }

    fun updateViewState(state: VS) {
        // Assigned before the null check, so viewState can hold null while the stream never
        // receives it.
        viewState = state
        state?.let {
            viewStateSubject.c(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewActive() {
        if (!isViewActive) {
            subscribeToEvents()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewInactive() {
        // Event subscriptions stay in subscriptions; clearing the flag lets the next resume
        // subscribe again alongside the old one.
        activeSubscriptions.d()
        isViewActive = false
    }

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
