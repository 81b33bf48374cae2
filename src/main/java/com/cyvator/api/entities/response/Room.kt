package com.cyvator.api.entities.response

import java.io.Serializable

/** A room whose spots the member picks when booking a class held in it. */
data class Room(val id: String, val name: String) : Serializable
