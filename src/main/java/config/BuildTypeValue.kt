/*
 * Holds one value for each of three build types and picks one by build-type name; ofSingle fills
 * all three with the same value.
 */
package config

data class BuildTypeValue<out T>(val debug: T, val snapshot: T, val release: T) {
    companion object {
        fun <T> ofSingle(value: T): BuildTypeValue<T> = BuildTypeValue(value, value, value)
        fun ofValues(debug: String, snapshot: String, release: String): BuildTypeValue<String> = BuildTypeValue(debug, snapshot, release)
    }

    /**
     * Matching is exact and case-sensitive, so any name other than "release" or "snapshot",
     * unknown ones included, returns the debug value.
     */
    fun forBuildType(buildType: String): T {
        return if (buildType == "release") {
            release
        } else if (buildType == "snapshot") {
            snapshot
        } else {
            debug
        }
    }
}
