/*
 * Sleeps in bounded steps and re-reads the clock after each one, so a delay that wakes early or
 * late is corrected by the next step; subclasses can replace delayFor.
 */
package app.util

import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

// Waits until the timeout has elapsed on the clock, delaying at most 30 seconds at a time.
internal open class Sleeper internal constructor(private val clock: Clock) {

  companion object {
    val instance = Sleeper(Clock.DEFAULT_CLOCK)
    private val defaultTimeout = 30.seconds.inWholeMilliseconds
  }

  /**
   * Timeout minus elapsed time, e.g. 70 s with 5 s elapsed leaves 65000 ms.
   */
  private fun remainingDelay(start: Long, timeout: Duration) =
      timeout.inWholeMilliseconds - (clock.currentTimeMillis() - start)

  protected open suspend fun delayFor(duration: Duration) = delay(duration)

  open suspend fun awaitTimeout(timeout: Duration) {
    // Zero, negative and infinite timeouts return at once.
    if (timeout.isFinite() && timeout.isPositive()) {
      val start = clock.currentTimeMillis()
      var remaining = remainingDelay(start, timeout)
      while (remaining > 0) {
        // 65000 ms left gives steps of 30000, 30000 and 5000 if each delay is exact.
        val step = remaining.coerceAtMost(defaultTimeout)
        delayFor(step.milliseconds)
        remaining = remainingDelay(start, timeout)
      }
    }
  }
}
