/*
 * Successful challenge opt-in, sent with the same four snake_case keys as the failure and tap
 * events; the join date comes from the caller, the end date from the challenge, and values may be
 * null.
 */
package analytics

import challenges.Challenge
import org.joda.time.DateTime

data class ChallengeOptInSuccessEvent(val challenge: Challenge, val joinDate: DateTime) : AnalyticsEvent(name = "challenge_opt_in_success" ) {
    override fun properties(): Map<String, Any?> = mapOf(
                                    "challenge_name" to challenge.name(),
                                    "challenge_type" to challenge.type(),
                                    "join_date" to joinDate,
                                    "end_date" to challenge.endDate()
    )
}
