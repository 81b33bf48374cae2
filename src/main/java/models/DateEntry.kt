package models

// One date of the range from start to end.
data class DateEntry(val date: Day?, val start: Day, val end: Day)
