/*
 * Entries sit in one list guarded by a lock; both add and snapshot first drop expired entries, so
 * a snapshot holds only live values in insertion order.
 */
package app.util

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Keeps values until their expiration time on the clock has passed.
internal class TimedCache<T>(private val clock: Clock) {

  private data class Entry<T>(val value: T, val expiration: Long)

  private val lock = ReentrantLock()
  private val entries = ArrayList<Entry<T>>()

  private fun removeExpired() {
    val now = clock.currentTimeMillis()
    /**
     * An entry whose expiration equals now counts as expired.
     */
    entries.removeAll { now >= it.expiration }
  }

  fun add(value: T, duration: Long) {
    // A zero or negative duration expires at the next removal.
    val entry = Entry(value, clock.currentTimeMillis() + duration)
    lock.withLock {
      removeExpired()
      entries.add(entry)
    }
  }

  fun snapshot() = lock.withLock {
    removeExpired()
    entries.map { it.value }
  }
}
