package com.cyvator.api.entities

/** The signed-in member's session as the server hands it out. */
class Session(
    val memberId: String,
    private val name: String,
    private val email: String,
    private val avatarUrl: String? = null
) {
    /**
     * The name, email and avatar are read only through these getters; memberId is a plain
     * property.
     */
    fun getName(): String = name

    fun getEmail(): String = email

    fun getAvatarUrl(): String? = avatarUrl
}
