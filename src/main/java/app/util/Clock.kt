package app.util

// The time source that Sleeper and TimedCache measure against.
internal fun interface Clock {
    /**
     * This is a fun interface, so a lambda is enough to make a clock, for example a fixed time.
     */
    fun currentTimeMillis(): Long

    companion object {
        /**
         * Reads the device's wall-clock time.
         */
        val DEFAULT_CLOCK = Clock { System.currentTimeMillis() }
    }
}
