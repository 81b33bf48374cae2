/*
 * Declares account and loyalty tap events as singletons with no properties. The tracker sends only
 * each event's name, with an empty property map.
 */
package analytics

/*
 * Property-less singletons; only the event name is recorded.
 */

object FendeTraTap : AnalyticsEvent("account_tap fendetra")

/**
 * Each singleton is a single shared instance, so every tap of the same kind tracks an identical
 * event.
 */
object BuyMembershipsTap : AnalyticsEvent("account_tap buy memberships")

object LogbookTap : AnalyticsEvent("account_tap logbook")

object FendeTraMyActivityTap : AnalyticsEvent(name = "fendetra_tap my activity")

object FendeTraMyRewardsTap : AnalyticsEvent(name = "fendetra_tap my rewards")

/**
 * Sending and resending the OTP have separate names, so the two taps can be told apart.
 */
object FendeTraSendOtpTapped : AnalyticsEvent(name = "fendetra_tap send otp")

object FendeTraResendOtpTapped : AnalyticsEvent(name = "fendetra_tap resend otp")

object FendeTraOptInSubmit : AnalyticsEvent(name = "fendetra_opt in submit")
