package util

import android.Manifest
import androidx.fragment.app.Fragment
import location.LocationObserver

/** Asks the member for the permissions the screens need. */
class PermissionHelper private constructor() {

    /** Asks for the location, unless the member allowed it already; then [observer] reads it at once. */
    @Suppress("DEPRECATION")
    fun requestLocation(fragment: Fragment, observer: LocationObserver) {
        if (LocationObserver.isAllowed(fragment.requireContext())) {
            observer.refresh()
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        }
    }

    companion object {
        private const val REQUEST_LOCATION = 9001
        private val INSTANCE = PermissionHelper()

        fun instance(): PermissionHelper = INSTANCE
    }
}
