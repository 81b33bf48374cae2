package util

import android.util.Log

/** The app's log: every screen and view model writes through it to Android's log. */
object Logger {
    private const val TAG = "Cyvator"

    fun error(tag: String, t: Throwable?, message: String) {
        Log.e(tag, message, t)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(message: String) = d(TAG, message)

    fun debug(message: String) = d(TAG, message)

    fun log(message: String) {
        Log.i(TAG, message)
    }
}
