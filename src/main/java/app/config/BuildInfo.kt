package app.config

import okhttp3.OkHttp

// What the app tells the server about itself in its User-Agent.
class BuildInfo(
    private val name: String,
    private val version: String,
) {
    fun userAgentName() = name

    fun userAgentVersion() = version

    /**
     * This is the OkHttp library's own version, not the app's version.
     */
    fun okHttpVersion() = OkHttp.VERSION
}
