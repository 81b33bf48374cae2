package com.cyvator.databinding

import com.cyvator.R

/** The booking and purchase section's layouts and their bindings. */
class BookingBindings : LayoutBindings(
    R.layout.fragment_booking_confirmation to ::FragmentBookingConfirmationBinding,
    R.layout.fragment_studio_filter to ::FragmentStudioFilterBinding,
    R.layout.fragment_purchase to ::FragmentPurchaseBinding
)
