/*
 * Fakes connectivity through Robolectric's shadow ConnectivityManager and collects
 * NetworkMonitor's isConnected flow. The flow should emit the current state first, then follow the
 * lost and available callbacks, and unregister its callback once the collecting job is cancelled.
 */
package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {

    @Test
    fun reportsConnectionChangesWhileCollectedThenUnregisters() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given internet capability, so the first value emitted is true.
        connectivity.setNetworkCapabilities(manager.activeNetwork, internet)
        val seen = mutableListOf<Boolean>()
        // Unconfined starts the collection at once on this thread, so the callback is registered
        // and the first value seen before launch returns.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            NetworkMonitor.create(context).isConnected.collect { seen += it }
        }

        // single() also asserts that exactly one callback was registered.
        val callback = connectivity.networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        callback.onLost(network)
        callback.onAvailable(network)
        job.cancel()

        // True from the starting state, false from onLost, true from onAvailable.
        assertEquals(listOf(true, false, true), seen)
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
