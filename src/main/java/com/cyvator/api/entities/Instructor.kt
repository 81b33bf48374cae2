/*
 * An instructor known by id; the name may be absent.
 */
package com.cyvator.api.entities

data class Instructor(
    val id: String,
    val name: String? = null
)
