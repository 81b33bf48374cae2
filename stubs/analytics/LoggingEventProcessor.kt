package analytics

import android.util.Log

/**
 * Stand-in for the company's analytics service, which can't be had here: keeps every event and
 * screen it receives, in order, and writes each one to the log under the tag "Analytics".
 */
class LoggingEventProcessor : EventProcessor {

    /** A received event; a screen has no properties. */
    data class Received(val name: String, val properties: Map<String, Any>, val isScreen: Boolean = false)

    private val kept = mutableListOf<Received>()
    private var flushedCount = 0

    val received: List<Received>
        get() = synchronized(kept) { kept.toList() }

    override fun processEvent(name: String, properties: Map<String, Any>) {
        synchronized(kept) { kept += Received(name, properties) }
        Log.i(TAG, "event: $name $properties")
    }

    override fun processScreen(name: String) {
        synchronized(kept) { kept += Received(name, emptyMap(), isScreen = true) }
        Log.i(TAG, "screen: $name")
    }

    override fun flush() {
        val count = synchronized(kept) { (kept.size - flushedCount).also { flushedCount = kept.size } }
        Log.i(TAG, "flush: $count received since the last flush")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
