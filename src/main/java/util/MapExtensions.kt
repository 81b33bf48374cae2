package util

/**
 * Drops the entries whose value is null, so a key is absent rather than null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.removeNulls(): Map<K, V> = filterValues { it != null } as Map<K, V>
