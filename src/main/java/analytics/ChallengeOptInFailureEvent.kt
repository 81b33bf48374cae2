/*
 * Failure event for a challenge opt-in: challenge name, type and end date plus the caller's join
 * date, in a map not passed through withCommon.
 */
package analytics

import challenges.Challenge
import org.joda.time.DateTime

data class ChallengeOptInFailureEvent(val challenge: Challenge, val joinDate: DateTime) : AnalyticsEvent(name = "challenge_opt_in_failure" ) {
    override fun properties(): Map<String, Any?> = mapOf(
            "challenge_name" to challenge.name(),
            "challenge_type" to challenge.type(),
            "join_date" to joinDate,
            "end_date" to challenge.endDate()
    )
}
