package model

/** One section of the Xpass filter (a kind of class), which the member turns on or off. */
data class FilterSection(val id: String, val title: String, val isSelected: Boolean)
