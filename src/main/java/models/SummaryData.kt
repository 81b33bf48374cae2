package models

// What a summary line shows: a name (or none), its category, place and day.
data class SummaryData(
    val name: String?,
    val category: String? = null,
    val location: String? = null,
    val date: Day? = null,
)
