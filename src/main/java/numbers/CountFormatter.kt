package numbers

import java.text.NumberFormat

// Writes a count with the default locale's grouping, e.g. 1,234.
object CountFormatter {
    /**
     * A new instance each call, since NumberFormat instances are not thread-safe.
     */
    fun format(count: Int): String = NumberFormat.getIntegerInstance().format(count)
}
