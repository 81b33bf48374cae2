package com.cyvator.xpass.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import util.Logger
import util.SchedulersProvider

/** The Xpass view models' base: runs the server's calls off the main thread and keeps them until cleared. */
abstract class XpassBaseViewModel(private val schedulers: SchedulersProvider) : ViewModel() {

    protected val disposables = CompositeDisposable()

    /** Runs [single] on io, hands its value to [onSuccess] on the main thread, and its error to [onError]. */
    protected fun <T : Any> load(
        single: Single<T>,
        hud: MutableLiveData<Boolean>? = null,
        onError: (Throwable) -> Unit = { Logger.error(javaClass.simpleName, it, "Xpass request failed") },
        onSuccess: (T) -> Unit
    ) {
        // LiveData's value may only be set on the main thread, so load must be called from it.
        hud?.value = true
        // doFinally sits after observeOn, so the hud is hidden on the main thread after either
        // success or error.
        disposables.add(
            single.subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doFinally { hud?.value = false }
                .subscribe(onSuccess, onError)
        )
    }

    /** Runs [maybe] on io and hands its value, if any, to [onSuccess] on the main thread. */
    protected fun <T : Any> loadMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit) {
        // An empty result calls nothing, and an error only goes to the log.
        disposables.add(
            maybe.subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(onSuccess, { Logger.error(javaClass.simpleName, it, "Xpass request failed") })
        )
    }

    /**
     * Runs [completable] on io and calls [onComplete] or [onError] on the main thread.
     */
    protected fun run(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        disposables.add(
            completable.subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(onComplete, onError)
        )
    }

    override fun onCleared() {
        // Disposes every call still running, so no handler runs once the view model is cleared.
        disposables.clear()
    }
}
