package backend

import com.cyvator.api.entities.ApiException
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import com.cyvator.api.entities.response.FendeTraActivityResponse
import com.cyvator.api.entities.response.FendeTraDashboardEarnsResponse
import com.cyvator.api.entities.response.FendeTraData
import com.cyvator.api.entities.response.FendeTraResponse
import com.cyvator.api.entities.response.FendeTraRewardsResponse
import com.cyvator.api.entities.response.OptInResponse
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate
import services.ClassPointsService
import java.security.SecureRandom

/**
 * Stand-in for the company's server: the signed-in member's class points ([ClassPoints]). It mails
 * (keeps in [sentCodes]) a code that proves the member's email, checks it, opts a member of 18 or
 * more in, and spends points on rewards.
 */
class BackendClassPointsService(private val backend: Backend) : ClassPointsService {

    private val random = SecureRandom()

    /** Each code mailed, with the email it went to. */
    val sentCodes = mutableListOf<Pair<String, String>>()

    override fun requestOtp(): Single<OptInResponse> = Single.fromCallable {
        val member = backend.signedInMember ?: throw refused(401, "Sign in to join.")
        val account = account()
        if (account.emailVerified) throw refused(422, "${member.email} is verified already.")
        val code = (100000 + random.nextInt(900000)).toString()
        account.pendingEmail = member.email
        account.pendingCode = code
        sentCodes += member.email to code
        ok()
    }

    override fun verifyOtp(code: String): Single<OptInResponse> = Single.fromCallable {
        val account = account()
        if (account.pendingCode == null || account.pendingCode != code.trim()) {
            failed("The code is not valid. Check the mail we sent, or send a new code.")
        } else {
            account.emailVerified = true
            account.pendingCode = null
            ok()
        }
    }

    override fun optIn(userId: String, birthdate: String): Single<OptInResponse> = Single.fromCallable {
        val account = backend.classPoints.account(userId) ?: throw refused(404, "No member has the id $userId.")
        val born = LocalDate.parse(birthdate)
        when {
            !account.emailVerified -> failed("Verify your email first.")
            born.isAfter(LocalDate.now().minusYears(MINIMUM_AGE)) -> failed("Members must be $MINIMUM_AGE or older to join.")
            else -> {
                account.birthdate = birthdate
                account.optedIn = true
                ok()
            }
        }
    }

    override fun getFendeTra(): Single<FendeTraResponse> = Single.fromCallable {
        val account = account()
        if (!account.optedIn) return@fromCallable FendeTraResponse(false, "Join to collect class points.", null)
        val classPoints = backend.classPoints
        val tier = classPoints.tiers.lastOrNull { it.second <= account.lifetimePoints }
        val next = classPoints.catalogue.filter { it.points > account.availablePoints }.minByOrNull { it.points }
        FendeTraResponse(
            true, null,
            FendeTraData(
                classPoints.schoolName,
                FendeTraData.PointsSummary(account.availablePoints, account.pendingPoints, account.lifetimePoints),
                FendeTraData.Membership(classPoints.tiers.map { FendeTraData.Tier(it.first, it.second.toDouble()) }),
                FendeTraData.Status(FendeTraData.SubStatus(tier?.first.orEmpty(), account.spotlightsAvailable)),
                next?.let { FendeTraData.FeaturedPoint(it.milestone, it.points, it.date, it.imageUrl, it.title, it) }
            )
        )
    }

    override fun dashboard(): Single<FendeTraDashboardEarnsResponse> = Single.fromCallable {
        val account = joined()
        FendeTraDashboardEarnsResponse(
            FendeTraDashboardEarnsResponse.Dashboard(
                account.lifetimePoints, account.availablePoints, account.pendingPoints,
                account.rewards.firstOrNull(), backend.classPoints.catalogue
            )
        )
    }

    override fun activity(page: Int, take: Int): Single<FendeTraActivityResponse> = Single.fromCallable {
        val activity = joined().activity
        FendeTraActivityResponse(FendeTraActivityResponse.Page(activity.page(page, take), activity.size))
    }

    override fun rewards(page: Int, take: Int): Single<FendeTraRewardsResponse> = Single.fromCallable {
        val rewards = joined().rewards
        FendeTraRewardsResponse(FendeTraRewardsResponse.Page(rewards.page(page, take), rewards.size))
    }

    override fun redeem(rewardId: String): Single<UserReward> = Single.fromCallable {
        val account = joined()
        val reward = backend.classPoints.catalogue.firstOrNull { it.id == rewardId }
            ?: throw refused(404, "No reward has the id $rewardId.")
        if (reward.points > account.availablePoints) {
            throw refused(422, "${reward.title} needs ${reward.points} points; you have ${account.availablePoints}.")
        }
        account.availablePoints -= reward.points
        val today = LocalDate.now().toString()
        val redeemed = reward.copy(id = "${reward.id}-${account.rewards.size + 1}", redeemed = true)
        account.rewards.add(0, redeemed)
        account.activity.add(
            0, UserReward(
                "redeem-${account.activity.size + 1}", "Redeemed: ${reward.title}", reward.description,
                UserRewardType.BONUS, -reward.points, today
            )
        )
        redeemed
    }

    private fun account(): ClassPoints.Account = backend.classPoints.signedIn() ?: throw refused(401, "Sign in to see your class points.")

    private fun joined(): ClassPoints.Account = account().also {
        if (!it.optedIn) throw refused(403, "Join to collect class points.")
    }

    private fun <T> List<T>.page(page: Int, take: Int): List<T> = drop((page - 1).coerceAtLeast(0) * take).take(take)

    private fun ok() = OptInResponse(OptInResponse.Status(true))

    private fun failed(message: String) = OptInResponse(OptInResponse.Status(false, message))

    private fun refused(code: Int, message: String) = ApiException(ErrorResponse(code, message))

    private companion object {
        const val MINIMUM_AGE = 18
    }
}
