package rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Waits for several requests and hands their results on together, on the given scheduler. */
object Combiner {
    /**
     * Only delivery moves to the scheduler; each request subscribes where it already would. Any
     * single failure fails the whole result.
     */
    fun <A : Any, B : Any, C : Any> zip(
        first: Single<A>,
        second: Single<B>,
        third: Single<C>,
        scheduler: Scheduler
    ): Single<Triple<A, B, C>> =
        Single.zip(first, second, third) { a, b, c -> Triple(a, b, c) }.observeOn(scheduler)
}
