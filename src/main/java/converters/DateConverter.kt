package converters

import org.joda.time.DateTime
import java.util.Date

object DateConverter {
    fun toDateTime(dateTime: DateTime?): Date? = dateTime?.toDate()
}
