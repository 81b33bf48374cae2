package app.util

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicLong

// Runs blocks one after another in the order they were submitted.
internal class SerialQueue {
  private var counter = AtomicLong()
  private val turns = MutableStateFlow<Long>(0)

  suspend fun <T> run(block: suspend () -> T): T {
    // Turns are numbered in call order, and each caller suspends until the previous turn's block
    // has returned or failed.
    val turn = counter.getAndIncrement()
    return coroutineScope {
      turns.first { it == turn }
      try {
        block()
      } finally {
        turns.compareAndSet(turn, turn + 1)
      }
    }
  }
}
