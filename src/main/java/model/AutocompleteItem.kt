package model

/** A place that the filter's location search offers: its name and where it is. */
data class AutocompleteItem(val title: String, val latitude: Double, val longitude: Double)
