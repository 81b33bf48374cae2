package backend

import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.Session
import com.cyvator.core.studio.StudioDto
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the company's server, which can't be had here: one in-memory backend, seeded from
 * seed.json beside this file, that the app's services (in this folder) work against. Each
 * section of the seed belongs to the service that reads it.
 */
class Backend(val seed: JSONObject) {

    /** The id of the member signed in, or null while the app is used as a guest. */
    var signedInMemberId: String? = null

    /** The payment provider's stand-in, which the purchases charge. */
    val payments = PaymentGateway(seed)

    /** The members, from the seed's "members"; registration adds to them. */
    val members: MutableList<Member> = seed.optJSONArray("members").objects().map(Member::fromJson).toMutableList()

    /** The brand's studios, from the seed's "studios". */
    val studios: List<StudioDto> = seed.optJSONArray("studios").objects().map {
        StudioDto(
            it.getString("id"), it.getString("name"), it.optString("siteId"), it.optString("studioNumber"),
            it.optString("countryCode").ifEmpty { null }, it.optString("addressLine1").ifEmpty { null },
            it.optString("addressLine2").ifEmpty { null }
        )
    }

    val signedInMember: Member? get() = members.firstOrNull { it.id == signedInMemberId }

    fun memberByEmail(email: String): Member? = members.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun studio(id: String): StudioDto? = studios.firstOrNull { it.id == id }

    /** Adds a member; the app signs them in by saving the session. */
    fun addMember(firstName: String, lastName: String, email: String, password: String, studioId: String): Member =
        Member("member-${members.size + 1}", email.trim(), password, firstName, lastName, studioId)
            .also { members += it }

    companion object {
        fun load(): Backend = Backend(
            JSONObject(Backend::class.java.getResourceAsStream("/backend/seed.json")!!.bufferedReader().use { it.readText() })
        )
    }
}

/** A member's account on the server. */
data class Member(
    val id: String,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val studioId: String,
    val logbookConnected: Boolean = false,
    val purchases: List<Purchase> = emptyList()
) {
    fun toSession() = Session(id, "$firstName $lastName", email)

    companion object {
        fun fromJson(json: JSONObject) = Member(
            json.getString("id"), json.getString("email"), json.getString("password"),
            json.getString("firstName"), json.getString("lastName"), json.getString("studioId"),
            json.optBoolean("logbookConnected"),
            json.optJSONArray("purchases").objects().map {
                Purchase(it.getString("id"), it.getString("name"), if (it.has("remaining")) it.getInt("remaining") else null)
            }
        )
    }
}

/** The objects of a JSON array; none when the array is missing. */
fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }
