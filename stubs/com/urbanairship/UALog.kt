// Stand-in for Airship's logger (com.urbanairship.UALog), which is not served here: only the call
// this app makes, written to Android's log.
package com.urbanairship

import android.util.Log

object UALog {
    private const val TAG = "UALog"

    fun e(t: Throwable, message: () -> String) {
        Log.e(TAG, message(), t)
    }
}
