package com.cyvator.api.entities.response

import com.cyvator.api.entities.UserReward

/** The server's answer to an opt-in step (code request, code check, opt-in). */
class OptInResponse(val response: Status) {
    /**
     * Lifts the nested status up, so callers read success and message directly.
     */
    val success: Boolean get() = response.success
    val message: String? get() = response.message

    data class Status(val success: Boolean, val message: String? = null)
}

/** The member's class points overview; [data] is there only when [success]. */
class FendeTraResponse(val success: Boolean, val message: String?, private val body: FendeTraData?) {
    /**
     * Throws IllegalStateException carrying the server's message when no body came; read data only
     * after checking success.
     */
    val data: FendeTraData get() = body ?: throw IllegalStateException(message)
}

data class FendeTraData(
    val schoolName: String?,
    val summary: PointsSummary,
    val membership: Membership?,
    val status: Status,
    val featuredPoint: FeaturedPoint?
) {
    data class PointsSummary(val points: Int, val pendingPoints: Int, val lifetimePoints: Int)

    data class Membership(val tiers: List<Tier>)

    /**
     * requiredPoints is a Double while point totals are Int, so comparing them converts the
     * totals.
     */
    data class Tier(val name: String, val requiredPoints: Double)

    data class Status(val subStatus: SubStatus)

    /**
     * spotlightsAvailable may be null when the tier has no count.
     */
    data class SubStatus(val tierName: String, val spotlightsAvailable: Int?)

    /** The next reward the member collects points for. */
    data class FeaturedPoint(
        val level: String?,
        val points: Int,
        val availableOn: String?,
        val backgroundImageUrl: String?,
        val reward: String,
        val userReward: UserReward?
    )
}

/** The member's points, their latest reward and the rewards that points buy. */
class FendeTraDashboardEarnsResponse(val data: Dashboard) {
    /**
     * The same object as data, under the name the rewards tab reads.
     */
    val response: Dashboard get() = data

    data class Dashboard(
        val lifetimePoints: Int,
        val availablePoints: Int,
        val pendingPoints: Int,
        val latestReward: UserReward?,
        val rewards: List<UserReward>
    )
}

/** The dashboard as the rewards tab reads it. */
typealias FendeTraDashboardRewardsResponse = FendeTraDashboardEarnsResponse

/** One page of the member's activity. */
class FendeTraActivityResponse(val data: Page) {
    /**
     * activities is one page; total is the count the server reports beside it.
     */
    data class Page(val activities: List<UserReward>, val total: Int)
}

/** One page of the rewards the member has redeemed. */
class FendeTraRewardsResponse(val data: Page) {
    data class Page(val rewards: List<UserReward>, val total: Int)
}
