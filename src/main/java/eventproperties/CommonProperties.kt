package eventproperties

import util.removeNulls

/**
 * The properties that every event asking for them carries, whatever screen sends it.
 */
private val commonProperties: Map<String, Any> = mapOf("platform" to "Android")

/**
 * The event's own properties without null values, merged over the common properties.
 */
fun withCommon(properties: Map<String, Any?>): Map<String, Any> = commonProperties + properties.removeNulls()
