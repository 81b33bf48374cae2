package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the device's last known location for a screen: read again each time the screen resumes,
 * or at once when [refresh]ed, e.g. after the member allowed it; [keepUpdating] also reads it when
 * the screen starts.
 */
class LocationObserver(private val keepUpdating: Boolean) : DefaultLifecycleObserver {

    /**
     * Only the application context is stored, so an activity is never held here.
     */
    private var context: Context? = null

    var location: Location? = null
        private set

    fun setup(context: Context) {
        this.context = context.applicationContext
    }

    fun refresh() {
        // A denied or empty read keeps the previous location; before setup it does nothing.
        context?.let { location = lastKnownLocation(it) ?: location }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (keepUpdating) refresh()
    }

    override fun onResume(owner: LifecycleOwner) = refresh()

    override fun onDestroy(owner: LifecycleOwner) {
        // After this, refresh does nothing until setup is called again.
        context = null
    }

    companion object {
        fun isAllowed(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        /** The newest location any provider knows, when the member allowed it. */
        @SuppressLint("MissingPermission")
        fun lastKnownLocation(context: Context): Location? {
            // Without fine or coarse permission it returns null before touching the location
            // service.
            if (!isAllowed(context)) return null
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
            // Only enabled providers count; the newest fix by time wins, null when none has one.
            return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }
    }
}
