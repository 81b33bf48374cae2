/*
 * Defines the sign-up, prospect update and password reset events. Each one carries the studio as a
 * StudioAnalytics, and most also carry the email, referral flag or prospect id. Each overrides the
 * properties value, which the tracker reads through properties(), so a null email or prospect id
 * stays in the map until the tracker removes the nulls.
 */
package analytics

import tracking.StudioAnalytics

/*
 * The sign-up and password reset steps, each with the studio it is for; a null email is dropped.
 */

data class ProfileDetailsNextSignWaiverTap(val studio: StudioAnalytics, val email: String?) :
    AnalyticsEvent("profile_details_next_sign_waiver_tap") {
    /**
     * A null email is kept here. AppEventTracker drops it before the event reaches the processors.
     */
    override val properties: Map<String, Any?> = mapOf("Studio" to studio, "email" to email)
}

data class RegistrationSubmitted(val studio: StudioAnalytics, val email: String?) : AnalyticsEvent("registration_submit") {
    override val properties: Map<String, Any?> = mapOf("Studio" to studio, "email" to email)
}

/**
 * The success and failure events use the same three keys, so the two outcomes can be compared by
 * referral.
 */
data class RegistrationSucceeded(val studio: StudioAnalytics, val email: String?, val isReferral: Boolean) :
    AnalyticsEvent("registration_success") {
    override val properties: Map<String, Any?> = mapOf("Studio" to studio, "email" to email, "referral" to isReferral)
}

data class RegistrationFailed(val studio: StudioAnalytics, val email: String?, val isReferral: Boolean) :
    AnalyticsEvent("registration_failure") {
    override val properties: Map<String, Any?> = mapOf("Studio" to studio, "email" to email, "referral" to isReferral)
}

/**
 * The prospect id may be null and is then dropped by the tracker.
 */
data class ProspectUpdateSubmitted(val studio: StudioAnalytics, val prospectId: String?) : AnalyticsEvent("prospect update_submit") {
    override val properties: Map<String, Any?> = mapOf("Studio" to studio, "prospect id" to prospectId)
}

/**
 * Password reset events carry only the studio, with no email.
 */
data class PasswordResetSucceeded(val studio: StudioAnalytics) : AnalyticsEvent("password reset_success") {
    override val properties: Map<String, StudioAnalytics> = mapOf("Studio" to studio)
}

data class PasswordResetFailed(val studio: StudioAnalytics) : AnalyticsEvent("password reset_failure") {
    override val properties: Map<String, StudioAnalytics> = mapOf("Studio" to studio)
}
