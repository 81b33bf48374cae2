package rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import util.SchedulersProvider

/*
 * The names under which some view models apply the schedulers to a Completable or an Observable.
 */

fun Completable.applyCompletableSchedulers(schedulers: SchedulersProvider): Completable = applySchedulers(schedulers)

/**
 * The same as applySchedulers: io for the work, the main thread for results.
 */
fun <T : Any> Observable<T>.applyObservableSchedulers(schedulers: SchedulersProvider): Observable<T> =
    applySchedulers(schedulers)
