/*
 * Parks suspending callers until resumeAll wakes every one waiting at that moment. Callers that
 * await after a resumeAll stay suspended until the next call.
 */
package app.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ResumeQueue {

    private val waiters = ArrayList<Continuation<Unit>>()

    fun resumeAll() {
        synchronized(waiters) {
            waiters.forEach {
                it.resume(Unit)
            }
            waiters.clear()
        }
    }

    suspend fun await() {
        suspendCoroutine<Unit> { continuation ->
            synchronized(waiters) {
                waiters.add(continuation)
            }
        }
    }
}
