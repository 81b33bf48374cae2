package app.util

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SerialQueueTest {

    @Test
    fun runsBlocksInCallOrderEvenWhenEarlierOnesAreSlower() = runBlocking {
        val queue = SerialQueue()
        val finished = mutableListOf<Int>()
        (0 until 3).map { i ->
            launch(start = CoroutineStart.UNDISPATCHED) {
                queue.run {
                    delay((3 - i) * 30L)
                    finished += i
                }
            }
        }.joinAll()
        assertEquals(listOf(0, 1, 2), finished)
    }
}
