package com.cyvator.core.booking.entities

import java.io.Serializable

/** An instructor as the class details show them, at the studio where they teach the class. */
data class InstructorDto(val id: String, val name: String?, val locationId: String) : Serializable
