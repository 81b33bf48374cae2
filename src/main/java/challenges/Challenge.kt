package challenges

import org.joda.time.DateTime

/**
 * A challenge the member can opt in to; the end date is null for an open-ended one.
 */
interface Challenge {
    /**
     * name and type are free strings; no set of types is enforced here.
     */
    fun name(): String
    fun type(): String
    fun endDate(): DateTime?
}
