package com.cyvator.api.entities.request

/** Asks for a password reset mail for the account with this email at this studio. */
data class PasswordResetRequest(val email: String, val studioId: String)

/** A new member's details, sent with the signed waiver. */
data class UserRegistration(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val password: String,
    val studioId: String,
    val siteId: String?
)

/** Completes a referred prospect's profile; the OTP code proves the referral. */
data class UpdateReferralRequest(
    val firstName: String,
    val lastName: String,
    val referralId: String,
    val otpCode: String,
    val email: String,
    val phone: String,
    val waiverSigned: Boolean
)
