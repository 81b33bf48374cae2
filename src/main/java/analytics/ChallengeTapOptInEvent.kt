/*
 * Opt-in tap on a challenge, with the same four nullable snake_case properties as the other
 * challenge events and no withCommon.
 */
package analytics

import challenges.Challenge
import org.joda.time.DateTime

data class ChallengeTapOptInEvent(val challenge: Challenge, val joinDate: DateTime) : AnalyticsEvent(name = "challenge_tap opt in" ) {
    override fun properties(): Map<String, Any?> = mapOf(
            "challenge_name" to challenge.name(),
            "challenge_type" to challenge.type(),
            "join_date" to joinDate,
            "end_date" to challenge.endDate()
    )
}
