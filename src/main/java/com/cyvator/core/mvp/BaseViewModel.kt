/*
 * Holds a screen's state and event handling across view instances. State goes out through a
 * BehaviorSubject, and events come in through a PublishSubject and reach onEvent on the background
 * scheduler. Navigation actions go out through a PublishSubject that is replaced whenever its
 * subscriber disposes. As an observer of the view's lifecycle, it subscribes to events on resume
 * and drops that subscription on destroy, while subscriptions added with addToSubscriptions last
 * until onCleared.
 */
package com.cyvator.core.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import util.Logger
import util.SchedulersProvider

abstract class BaseViewModel<VS, VE>(
    initialState: VS,
    private val schedulersProvider: SchedulersProvider
) : ViewModel(), LifecycleObserver {

    private var isViewActive: Boolean = false
    /**
     * A null initial state gives a subject with no value, so subscribers receive nothing until the
     * first non-null state.
     */
    private val viewStateSubject: BehaviorSubject<VS & Any> =
        initialState?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()
    /**
     * Replaced when the view's navigation subscription is disposed; actions sent while no one is
     * subscribed are lost.
     */
    private var navigationSubject: PublishSubject<NavigationAction> = PublishSubject.create()
    private val eventSubject: PublishSubject<VE & Any> = PublishSubject.create()

    /** Setting it publishes the state to the view, as [updateViewState] does. */
    var viewState: VS = initialState
        protected set(value) {
            field = value
            value?.let { viewStateSubject.onNext(it) }
        }

    private var subscriptions = CompositeDisposable()
    /**
     * Cleared rather than disposed on view destroy, so it can still take the next resume's
     * subscription; it is disposed only in onCleared.
     */
    private var activeSubscriptions = CompositeDisposable()

    private fun resetNavigationSubject() {
        navigationSubject = PublishSubject.create()
    }

    private fun subscribeToEvents() {
        eventSubject
            .takeIf { !isViewActive }
            ?.let { eventStream ->
                isViewActive = true

                val subscription = eventStream
                    .subscribeOn(schedulersProvider.background())
                    .observeOn(schedulersProvider.background())
                    .unsubscribeOn(schedulersProvider.background())
                    .subscribe({
                        onEvent(it)
                    }, {
                        Logger.error(TAG, it, "Error processing ViewEvent")
                    })

                // Kept until the view is destroyed, so a recreated view does not handle each event
                // twice.
                activeSubscriptions.add(subscription)
            }
    }

    override fun onCleared() {
        activeSubscriptions.dispose()
        subscriptions.dispose()
    }

    protected fun Disposable.addToSubscriptions(): Disposable =
        apply { subscriptions.add(this) }

    /**
     * Null events are dropped, as are events sent while no view is active, since the
     * PublishSubject keeps nothing for later.
     */
    fun sendEvent(event: VE) {
        event?.let {
            eventSubject.onNext(it)
        }
    }

    /**
     * Each read wraps the current subject, so a subscriber keeps the subject it got and misses
     * actions sent after a later reset.
     */
    open val navigationActions: Observable<NavigationAction>
        get() = navigationSubject.doOnDispose { resetNavigationSubject() }

    val schedulers: SchedulersProvider
        get() = schedulersProvider

    open val viewStateStream: Observable<VS & Any>
        get() = viewStateSubject

    protected open fun navigate(action: NavigationAction) {
        navigationSubject.onNext(action)
    }

    open fun onEvent(event: VE) {
        // To be implemented by view models
    }

    fun updateViewState(state: VS) {
        // A null state is held in viewState but never sent to the stream.
        viewState = state
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewActive() {
        if (!isViewActive) {
            subscribeToEvents()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewInactive() {
        // The event subscription ends with the view; the next resume subscribes again.
        activeSubscriptions.clear()
        isViewActive = false
    }

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
