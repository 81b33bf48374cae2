package com.cyvator.api.entities

/** A package the member bought; remaining is the number of classes left on it, if counted. */
data class Purchase(val id: String, val name: String, val remaining: Int? = null)
