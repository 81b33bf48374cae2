/*
 * Answers whether the device has a network that offers internet, asking ConnectivityManager
 * through the newer or older API depending on the Android version.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

// Reads from Android's ConnectivityManager whether the device has a connected network now.
open class NetworkHelper {

    companion object {
        private val shared = NetworkHelper()

        fun shared() = shared
    }

    open fun isNetworkAvailable(context: Context): Boolean {
        // Without a ConnectivityManager the answer is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // From M on, the active network's capabilities are read; no active network gives null
        // capabilities, and so false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            // Before M only the deprecated active network info and its connected flag are
            // available.
            @Suppress("DEPRECATION")
            manager.activeNetworkInfo?.isConnected == true
        }
    }
}
