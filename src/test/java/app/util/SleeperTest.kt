/*
 * Checks that Sleeper.awaitTimeout waits in chunks of at most 30 seconds, using a clock that each
 * fake delay advances by its own length.
 */
package app.util

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class SleeperTest {

    @Test
    fun waitsInChunksOfAtMostThirtySecondsAndNotAtAllForInfinity() = runBlocking {
        var now = 0L
        val waits = mutableListOf<Duration>()
        val sleeper = object : Sleeper(Clock { now }) {
            override suspend fun delayFor(duration: Duration) {
                waits += duration
                now += duration.inWholeMilliseconds
            }
        }

        sleeper.awaitTimeout(75.seconds)
        sleeper.awaitTimeout(Duration.INFINITE)

        // 75 seconds becomes 30 + 30 + 15; the infinite timeout adds no wait at all.
        assertEquals(listOf(30.seconds, 30.seconds, 15.seconds), waits)
    }
}
