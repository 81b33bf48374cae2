/*
 * Turns a Joda DateTime into a java.util.Date; null stays null.
 */
package converters

import org.joda.time.DateTime
import java.util.Date

object DateConverter {
    fun toDate(dateTime: DateTime?): Date? = dateTime?.toDate()
}
