package rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import util.SchedulersProvider

/*
 * Delivers the results on the main thread, where the work runs is left as it is.
 */

fun <T : Any> Single<T>.observeOn(schedulers: SchedulersProvider): Single<T> = observeOn(schedulers.mainThread())

/**
 * Unlike applySchedulers, this adds no subscribeOn, so the work runs wherever the source or the
 * subscriber puts it.
 */
fun <T : Any> Observable<T>.observeOn(schedulers: SchedulersProvider): Observable<T> = observeOn(schedulers.mainThread())

fun <T : Any> Flowable<T>.observeOn(schedulers: SchedulersProvider): Flowable<T> = observeOn(schedulers.mainThread())
