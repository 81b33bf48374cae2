/*
 * Adds one applySchedulers call to each RxJava source type: Single, Observable, Flowable, Maybe
 * and Completable. Each does the same two steps through the SchedulersProvider.
 */
package rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import util.SchedulersProvider

/*
 * Runs the work on the io scheduler and delivers its results on the main thread.
 */

fun <T : Any> Single<T>.applySchedulers(schedulers: SchedulersProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/**
 * subscribeOn's place in an RxJava chain does not change where the work starts. observeOn must
 * come last so that everything downstream, the subscriber included, runs on the main thread.
 */
fun <T : Any> Observable<T>.applySchedulers(schedulers: SchedulersProvider): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

fun <T : Any> Flowable<T>.applySchedulers(schedulers: SchedulersProvider): Flowable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

fun <T : Any> Maybe<T>.applySchedulers(schedulers: SchedulersProvider): Maybe<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

fun Completable.applySchedulers(schedulers: SchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
