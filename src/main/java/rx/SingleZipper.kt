package rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Runs several requests at once, each subscribed on the given scheduler, and hands their results
 * on together once all have succeeded; the first failure fails the whole.
 */
object SingleZipper {
    /**
     * Every source subscribes on the scheduler, so on a pool such as io they run in parallel. The
     * result arrives on the thread of the last source to succeed, not the main thread.
     */
    fun <A : Any, B : Any> zip(first: Single<A>, second: Single<B>, scheduler: Scheduler): Single<Pair<A, B>> =
        Single.zip(first.subscribeOn(scheduler), second.subscribeOn(scheduler)) { a, b -> Pair(a, b) }

    fun <A : Any, B : Any, C : Any> zip(
        first: Single<A>,
        second: Single<B>,
        third: Single<C>,
        scheduler: Scheduler
    ): Single<Triple<A, B, C>> =
        Single.zip(first.subscribeOn(scheduler), second.subscribeOn(scheduler), third.subscribeOn(scheduler)) { a, b, c ->
            Triple(a, b, c)
        }

    /**
     * The same as the two-argument zip.
     */
    fun <A : Any, B : Any> zipPair(first: Single<A>, second: Single<B>, scheduler: Scheduler): Single<Pair<A, B>> =
        zip(first, second, scheduler)

    /**
     * The same as the three-argument zip.
     */
    fun <A : Any, B : Any, C : Any> zipTriple(
        first: Single<A>,
        second: Single<B>,
        third: Single<C>,
        scheduler: Scheduler
    ): Single<Triple<A, B, C>> = zip(first, second, third, scheduler)
}
