package com.cyvator.core.purchase.entities

import com.cyvator.core.studio.StudioDto
import java.io.Serializable

/**
 * Opens the packages on sale at a studio, for a program's class or a session type;
 * hasRequiredDetails is true when the class that led here is full but has a waitlist.
 */
data class PackagesScreenParams(
    val studio: StudioDto,
    val programId: String?,
    val sessionTypeId: String?,
    val hasRequiredDetails: Boolean
) : Serializable
