package services

import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.response.FendeTraActivityResponse
import com.cyvator.api.entities.response.FendeTraDashboardEarnsResponse
import com.cyvator.api.entities.response.FendeTraResponse
import com.cyvator.api.entities.response.FendeTraRewardsResponse
import com.cyvator.api.entities.response.OptInResponse
import io.reactivex.rxjava3.core.Single

/** The member's class points ("FendeTra") on the company's server. */
interface ClassPointsService {
    /** Mails the member a code that proves their email; fails with code 422 when it is proven already. */
    fun requestOtp(): Single<OptInResponse>

    /**
     * Proves the member's email with the code that requestOtp mailed.
     */
    fun verifyOtp(code: String): Single<OptInResponse>

    /** Joins the programme; [birthdate] is yyyy-MM-dd. */
    fun optIn(userId: String, birthdate: String): Single<OptInResponse>

    /**
     * The member's class points data.
     */
    fun getFendeTra(): Single<FendeTraResponse>

    /**
     * The member's points and earnings, as the dashboard shows them.
     */
    fun dashboard(): Single<FendeTraDashboardEarnsResponse>

    /** The member's activity, newest first; [page] counts from 1. */
    fun activity(page: Int, take: Int): Single<FendeTraActivityResponse>

    /** The rewards the member has redeemed, newest first; [page] counts from 1. */
    fun rewards(page: Int, take: Int): Single<FendeTraRewardsResponse>

    /** Spends the reward's cost from the member's available points; fails when they are too few. */
    fun redeem(rewardId: String): Single<UserReward>
}
