package com.cyvator.core.studio

import java.io.Serializable

/** A studio as the sign-in, registration and waiver screens carry it (also in navigation arguments). */
data class StudioDto(
    val id: String,
    val name: String,
    val siteId: String? = null,
    val studioNumber: String? = null,
    val countryCode: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null
) : Serializable
