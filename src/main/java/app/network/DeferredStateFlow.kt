package app.network

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * A StateFlow whose value is read from [current] when asked, and whose collectors get the current
 * value and then each change that [updates] sends, repeats dropped. [updates] runs only while
 * collected, so nothing is watched when nobody listens.
 */
internal class DeferredStateFlow<T>(
    private val current: () -> T,
    private val updates: Flow<T>,
) : StateFlow<T> {

    /**
     * The value is read from current on each access; nothing is cached.
     */
    override val value: T
        get() = current()

    /**
     * Holds exactly one element, the value as read now.
     */
    override val replayCache: List<T>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // Current is read again when collection starts. A repeat is dropped, so current 3 followed
        // by updates 3, 4 delivers 3, 4.
        flow {
            emit(current())
            emitAll(updates)
        }.distinctUntilChanged().collect(collector)
        // A StateFlow never completes, even when the updates do.
        awaitCancellation()
    }
}
