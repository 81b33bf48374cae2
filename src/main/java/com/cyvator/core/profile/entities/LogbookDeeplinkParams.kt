package com.cyvator.core.profile.entities

/** What the logbook hands back when it reopens the app; a message tells of a failed link. */
data class LogbookDeeplinkParams(val message: String? = null)
