package com.cyvator.core.booking.entities

import com.cyvator.core.studio.StudioDto
import java.io.Serializable

/** Asks the member to switch to the studio of a class they want to book. */
data class StudioSwitchDto(
    val currentStudio: StudioDto,
    val bookingStudio: StudioDto,
    val scheduleEntryId: String,
    val shouldTriggerPurchaseRequest: Boolean,
    val timeZoneId: String
) : Serializable
