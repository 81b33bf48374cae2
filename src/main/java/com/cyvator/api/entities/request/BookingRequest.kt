package com.cyvator.api.entities.request

/** Books a class; when the class is full, joins its waitlist instead if asked to. */
data class BookingRequest(val joinWaitlistWhenFull: Boolean)
