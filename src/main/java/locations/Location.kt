package locations

import java.io.Serializable

/** A place of the brand where classes are held: a studio, or another of its locations. */
data class Location(
    val id: String,
    val name: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable
