package com.cyvator.api.entities

data class Studio(
    val id: String,
    val name: String? = null
)
