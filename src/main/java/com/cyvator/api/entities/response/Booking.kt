package com.cyvator.api.entities.response

import com.cyvator.api.entities.BookingStatus

data class Booking(
    val status: BookingStatus
)
