package com.cyvator.core.booking.entities

import com.cyvator.api.entities.response.Room
import com.cyvator.core.classes.entities.ClassDetailDto
import java.io.Serializable

/**
 * Opens the spot selection for a class held in a room; a waitlisted member books from the
 * waitlist, and baseClassItem is then the waitlisted booking's id.
 */
data class SpotSelectionDto(
    val scheduleEntry: ClassDetailDto,
    val room: Room,
    val isWaitlisted: Boolean = false,
    val baseClassItem: String? = null
) : Serializable
