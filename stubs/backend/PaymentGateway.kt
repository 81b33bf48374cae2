package backend

import com.cyvator.api.entities.response.PaymentSource
import org.json.JSONObject
import services.BookingError

/**
 * Stand-in for the card payment provider, which can't be had here: it keeps the members' saved
 * cards (seed.json's "paymentSources", by member id) and answers every charge as unpaid, with the
 * provider's message, until a test's own call sets [paysCharges].
 */
class PaymentGateway(seed: JSONObject) {

    /** Whether charges are paid; unpaid by default. */
    var paysCharges = false

    /** The paid charges, in order. */
    val charges = mutableListOf<Charge>()

    private val sources: MutableMap<String, List<PaymentSource>> =
        seed.optJSONObject("paymentSources")?.let { byMember ->
            byMember.keys().asSequence().associateWith { memberId ->
                byMember.getJSONArray(memberId).objects().map {
                    PaymentSource(
                        it.getString("id"), it.optString("cardType").ifEmpty { null }, it.optString("last4").ifEmpty { null },
                        it.optString("expirationDate").ifEmpty { null }, it.optBoolean("isDefault")
                    )
                }
            }.toMutableMap()
        } ?: mutableMapOf()

    fun sources(memberId: String): List<PaymentSource> = sources[memberId].orEmpty()

    /** Saves a card for the member as their default one. */
    fun saveCard(memberId: String, card: PaymentSource) {
        sources[memberId] = sources(memberId).map { it.copy(isDefault = false) } + card.copy(isDefault = true)
    }

    /** Charges the member's source; fails with [BookingError.PAYMENT_DECLINED] while unpaid. */
    fun charge(memberId: String, sourceId: String, amount: Double): Charge {
        if (!paysCharges) throw BookingError(BookingError.PAYMENT_DECLINED, "Your card was declined. No payment was taken.")
        return Charge("charge-${charges.size + 1}", memberId, sourceId, amount).also { charges += it }
    }

    data class Charge(val id: String, val memberId: String, val sourceId: String, val amount: Double)
}
