/*
 * Exposes device connectivity as a StateFlow of booleans. The initial value comes from a
 * synchronous NetworkHelper check. A callback flow registers a ConnectivityManager callback that
 * sends true on onAvailable and false on onLost, and it also sends a direct check right after
 * registering. Both sources are passed to DeferredStateFlow.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.util.NetworkHelper
import com.urbanairship.UALog
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

public class NetworkMonitor internal constructor(
    context: Context,
    network: NetworkHelper = NetworkHelper.shared(),
) {
    public companion object {
        public fun create(context: Context) = NetworkMonitor(context)
    }

    public val isConnected: StateFlow<Boolean> = context.run {
        DeferredStateFlow({ network.isNetworkAvailable(context) }, callbackFlow {
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: android.net.Network) {
                    trySend(true)
                }

                override fun onLost(network: android.net.Network) {
                    trySend(false)
                }
            }

            // Tells awaitClose whether there is anything to unregister; it stays false if
            // registration throws.
            var registered = false
            try {
                // From API 24 the default network is tracked; older releases watch any network
                // with the internet capability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.registerDefaultNetworkCallback(callback)
                } else {
                    manager.registerNetworkCallback(
                        NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                        callback,
                    )
                }
                registered = true
            } catch (e: Exception) {
                //just assume online if registering the callback fails
                UALog.e(e) { "Failed to subscribe for network status update" }
                // A failed registration reports online first, and the direct check sent next then
                // replaces that value.
                trySend(true)
            }

            // Sampled after registering so collectors start from the current state even before any
            // callback fires.
            trySend(network.isNetworkAvailable(context))

            // Unregistering when collection stops releases the callback; ConnectivityManager caps
            // how many callbacks one app may hold, so leaked registrations can make later
            // registrations fail. A callback whose registration failed is not unregistered.
            awaitClose {
                if (registered) manager.unregisterNetworkCallback(callback)
            }
        })
    }
}
