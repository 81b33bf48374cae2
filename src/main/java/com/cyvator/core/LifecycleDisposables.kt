package com.cyvator.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes each subscription when the lifecycle it observes reaches the event it was added for. */
class LifecycleDisposables : LifecycleEventObserver {
    private val byEvent = mutableMapOf<Lifecycle.Event, CompositeDisposable>()

    fun add(disposable: Disposable, disposeEvent: Lifecycle.Event) {
        byEvent.getOrPut(disposeEvent) { CompositeDisposable() }.add(disposable)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        byEvent[event]?.clear()
        if (event == Lifecycle.Event.ON_DESTROY) {
            byEvent.values.forEach { it.clear() }
            source.lifecycle.removeObserver(this)
        }
    }
}
