package util

/** The Xpass screens' log; it writes through [Logger]. */
object AppLog {
    fun debug(message: String) = Logger.debug(message)

    fun trace(message: String) = Logger.d("Xpass", message)
}
