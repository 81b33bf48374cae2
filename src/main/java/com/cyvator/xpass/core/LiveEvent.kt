package com.cyvator.xpass.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A one-time event (a tap, a request to open a screen): delivered once to an observer, not again
 * when a screen's view is created anew and observes it again.
 */
class LiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag for every observer: set by each new value, cleared by the first observer called, so
     * with several observers only that one gets the event.
     */
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, which calls the observers at once; set after it, they would
        // still find it false.
        pending = true
        super.setValue(value)
    }

    /** Sends an event without a value. */
    fun call() {
        // postValue ends in setValue on the main thread, so call works from any thread.
        postValue(null)
    }
}
