/*
 * Keeps the latest push status in a state flow and forwards changes to registered listeners on its
 * own coroutine scope. updateStatus writes the flow, and a collector launched at construction
 * reads it and calls each listener in list order. The init block follows the field declarations,
 * so state and listeners exist when the collector starts.
 */
package app.push.status

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

internal class PushNotificationStatusObserver @JvmOverloads constructor(
    initialValue: PushNotificationStatus,
    listenerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    private val scope = CoroutineScope(listenerDispatcher + SupervisorJob())
    private val state = MutableStateFlow(initialValue)
    private var hasEmitted = false
    val statusFlow: StateFlow<PushNotificationStatus> = state
    /**
     * Copy-on-write list: listeners may be added or removed from any thread while a delivery
     * iterates over a snapshot.
     */
    val listeners: MutableList<PushNotificationStatusListener> = CopyOnWriteArrayList()

    fun updateStatus(status: PushNotificationStatus) {
        // The state flow drops a value equal to the current one, so repeating a status sends
        // nothing.
        state.value = status
    }

    init {
        scope.launch {
            statusFlow.collect(
                object : FlowCollector<PushNotificationStatus> {
                    override suspend fun emit(value: PushNotificationStatus) {
                        // The unchanged initial value is not delivered until a first change went out
                        if (!hasEmitted && value == initialValue) {
                            return
                        }
                        listeners.forEach { listener -> listener.onStatusChanged(value) }
                        // After the first delivery, a return to the initial status goes out like
                        // any other change, e.g. start A, update to B, then back to A delivers B
                        // and then A.
                        hasEmitted = true
                    }
                },
            )
        }
    }
}
