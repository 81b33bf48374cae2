package com.cyvator.core

/** Whether a studio is one of the member's favourites, and whether that is being changed. */
data class FavoriteState(
    val id: String,
    val name: String,
    val isFavorite: Boolean,
    val isLoading: Boolean = false
)
