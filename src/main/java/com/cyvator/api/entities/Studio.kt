package com.cyvator.api.entities

/**
 * A studio of the brand; its position is where the studio filter measures distances from.
 */
data class Studio(
    val id: String,
    val name: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
