package models

import org.joda.time.LocalDate

// A calendar day that the display models show with a date pattern, in the default locale.
data class Day(val date: LocalDate) {
    /**
     * Joda pattern syntax, e.g. "EEE d"; names follow the default locale.
     */
    fun format(pattern: String): String = date.toString(pattern)
}
