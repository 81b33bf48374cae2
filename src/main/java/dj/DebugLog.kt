package dj

import util.Logger

/** The Xpass screens' debug log; it writes through [Logger]. */
object DebugLog {
    fun log(message: String) = Logger.log(message)
}

/** The Xpass screens' trace of what they handle; it writes through [Logger]. */
object Tracker {
    /**
     * Tracker and DebugLog write to the same Logger, so their messages mix.
     */
    fun log(message: String) = Logger.log(message)
}
