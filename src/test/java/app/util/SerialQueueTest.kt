/*
 * Checks that SerialQueue runs blocks one at a time in the order they were handed to it, and that
 * a block which throws does not keep the next one from running.
 */
package app.util

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric, as kotlinx.coroutines' stack trace recovery looks up Android's classes. */
@RunWith(RobolectricTestRunner::class)
class SerialQueueTest {

    @Test
    fun runsBlocksInCallOrderEvenWhenEarlierOnesAreSlower() = runBlocking {
        val queue = SerialQueue()
        val finished = mutableListOf<Int>()
        (0 until 3).map { i ->
            launch(start = CoroutineStart.UNDISPATCHED) {
                // UNDISPATCHED makes each coroutine reach queue.run before the next is launched,
                // so the blocks arrive in order 0, 1, 2.
                queue.run {
                    // Waits of 90, 60 and 30 ms, so blocks run side by side would finish 2, 1, 0.
                    delay((3 - i) * 30L)
                    finished += i
                }
            }
        }.joinAll()
        assertEquals(listOf(0, 1, 2), finished)
    }

    @Test
    fun aBlockThatThrowsLetsTheNextOneRun() = runBlocking {
        val queue = SerialQueue()
        assertTrue(runCatching { queue.run { throw IllegalStateException("failed") } }.isFailure)
        // The timeout fails the test if the block that threw left the queue held.
        assertEquals("next", withTimeout(1_000) { queue.run { "next" } })
    }
}
