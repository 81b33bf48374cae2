/*
 * Checks, with a clock the test moves by hand, that an entry added with lifetime 100 is still
 * listed 99 later and is gone at exactly 100.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class TimedCacheTest {

    @Test
    fun dropsAnEntryOnceItsTimeHasPassed() {
        var now = 1_000L
        val cache = TimedCache<String>(Clock { now })
        cache.add("short", 100)
        cache.add("long", 300)

        now += 99
        assertEquals(listOf("short", "long"), cache.snapshot())
        now += 1
        assertEquals(listOf("long"), cache.snapshot())
    }
}
