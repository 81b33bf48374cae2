package backend

import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Stand-in for the company's server: each member's class points account, seeded from the seed's
 * "classPoints" (a member without an entry starts with none). The class points service changes it;
 * the user and auth services read it.
 */
class ClassPoints(private val backend: Backend) {

    private val seed: JSONObject = backend.seed.optJSONObject("classPoints") ?: JSONObject()
    private val accounts = mutableMapOf<String, Account>()

    val schoolName: String? = seed.optString("schoolName").ifEmpty { null }

    /** The tiers, lowest first. */
    val tiers: List<Pair<String, Int>> = seed.optJSONArray("tiers").objects()
        .map { it.getString("name") to it.getInt("requiredPoints") }.sortedBy { it.second }

    /** The rewards that points buy. */
    val catalogue: List<UserReward> = seed.optJSONArray("rewards").objects().map { it.toReward() }

    /** The signed-in member's account; null for a guest. */
    fun signedIn(): Account? = backend.signedInMemberId?.let(::account)

    fun account(memberId: String): Account? {
        backend.members.firstOrNull { it.id == memberId } ?: return null
        return accounts.getOrPut(memberId) {
            val json = seed.optJSONArray("members").objects().firstOrNull { it.getString("memberId") == memberId }
            Account(json ?: JSONObject())
        }
    }

    class Account(json: JSONObject) {
        var optedIn: Boolean = json.optBoolean("optedIn")
        var emailVerified: Boolean = json.optBoolean("emailVerified")
        var birthdate: String? = null
        /** The email that the last code went to, and that code. */
        var pendingEmail: String? = null
        var pendingCode: String? = null
        var availablePoints: Int = json.optInt("availablePoints")
        val pendingPoints: Int = json.optInt("pendingPoints")
        var lifetimePoints: Int = json.optInt("lifetimePoints")
        val spotlightsAvailable: Int = json.optInt("spotlightsAvailable")
        /** Newest first. */
        val activity: MutableList<UserReward> = json.optJSONArray("activity").objects().map { it.toReward() }.toMutableList()
        /** The redeemed rewards, newest first. */
        val rewards: MutableList<UserReward> = mutableListOf()
    }
}

private fun JSONObject.toReward() = UserReward(
    id = getString("id"),
    title = getString("title"),
    description = optString("description").ifEmpty { null },
    type = UserRewardType.valueOf(getString("type")),
    points = getInt("points"),
    date = optString("date").ifEmpty { null },
    imageUrl = optString("imageUrl").ifEmpty { null },
    milestone = optString("milestone").ifEmpty { null }
)

private val byBackend = WeakHashMap<Backend, ClassPoints>()

/** The class points accounts kept by this backend. */
val Backend.classPoints: ClassPoints
    get() = synchronized(byBackend) { byBackend.getOrPut(this) { ClassPoints(this) } }
