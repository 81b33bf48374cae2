package com.cyvator.api.entities.response

import com.cyvator.api.entities.Session

/** The studio's extra account menu. */
data class MenuResponse(val menu: Menu)

/**
 * items may be empty; hasXPlay comes beside them, not as a menu entry.
 */
data class Menu(val hasXPlay: Boolean, val items: List<MenuItem>)

/** An extra menu entry; its link is a mailto: address or a text to show. */
data class MenuItem(val title: String, val description: String?, val link: String)

/** The member's logbook link. */
data class LogbookResponse(val logbook: Logbook)

/**
 * The nesting follows the answer: logbook.user.id is the linked flag, a Boolean.
 */
data class Logbook(val user: LogbookUser)

/** The server sends, as the user's id, whether a logbook account is linked. */
data class LogbookUser(val id: Boolean)

/** The studio's waiver. */
data class WaiverResponse(val contract: Contract)

data class Contract(val text: String)

/** The outcome of completing a referred prospect's profile: a session, or the server's error. */
data class ReferralResponse(val success: Boolean, val error: String?, val session: Session?)
