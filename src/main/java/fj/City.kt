package fj

/** A city that the Xpass search can be narrowed to. */
data class City(val name: String, val state: String)
