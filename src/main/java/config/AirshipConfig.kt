/*
 * Carries a pair of key strings as an immutable value, both optional at construction.
 */
package config

data class AirshipConfig(val appKey: String = "", val secretKey: String = "")
