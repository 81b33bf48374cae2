package backend

import com.cyvator.api.entities.response.PaymentSource
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassCustomerModel
import com.cyvator.xpass.models.common.XpassPlanModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel
import com.cyvator.xpass.models.common.money
import hk.OfferPromoModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Stand-in for the company's server: the Xpass shop of the seed's "xpass" section — its plans with
 * prices, the tax rate, the offer, the promo codes (a percentage off) — and the members' plan
 * purchases, paid by card through the payment stand-in ([PaymentGateway]) with the member's saved card.
 */
class XpassShop(private val backend: Backend, private val seed: JSONObject) {

    /** The plans bought, in order. */
    val purchases = mutableListOf<PlanPurchase>()

    fun plans(): List<XpassPlanModel> = seed.optJSONArray("plans").objects().map {
        XpassPlanModel(it.getString("id"), it.getString("name"), it.getDouble("price"))
    }

    fun offer(): OfferPromoModel? = seed.optJSONObject("offer")?.let {
        OfferPromoModel(it.getString("id"), it.getString("planId"), it.getString("title"), it.getString("description"), it.getString("price"), it.getString("detail"))
    }

    fun getPlans(): Single<XpassPlansListModel> = Single.fromCallable { XpassPlansListModel(offer(), plans()) }

    fun redeemOffer(offerId: String): Single<XpassPurchaseModel> = Single.fromCallable {
        val offer = offer()?.takeIf { it.id == offerId } ?: throw IllegalArgumentException("This offer is no longer available.")
        backend.signedInMemberId ?: throw IllegalStateException("Log in to redeem this offer.")
        quote(plan(offer.planId), null)
    }

    fun quotePlan(plan: XpassPlanModel, promoCode: String?): Single<XpassPurchaseModel> = Single.fromCallable { quote(plan(plan.id), promoCode) }

    fun getPurchaser(): Single<XpassUserModel> = Single.fromCallable {
        val member = backend.signedInMember ?: throw IllegalStateException("Log in to buy a plan.")
        XpassUserModel(member.id, "${member.firstName} ${member.lastName}")
    }

    fun purchasePlan(purchase: XpassPurchaseModel, saveCard: Boolean): Completable = Completable.fromAction {
        val memberId = backend.signedInMemberId ?: throw IllegalStateException("Log in to buy a plan.")
        val card = card(memberId) ?: throw IllegalStateException("Add a card to buy a plan.")
        val total = total(plan(purchase.selectedPlan.id), purchase.promoCode)
        backend.payments.charge(memberId, card.id, total)
        purchases += PlanPurchase(memberId, purchase.selectedPlan.id, purchase.promoCode, total)
    }

    fun getCustomer(): Single<XpassCustomerModel> = Single.fromCallable {
        val member = backend.signedInMember ?: throw IllegalStateException("Log in to see your cards.")
        XpassCustomerModel(member.id, member.email, card(member.id)?.let { XpassCardModel(it.last4.orEmpty(), it.expirationDate.orEmpty(), it.cardType.orEmpty()) })
    }

    private fun card(memberId: String): PaymentSource? = backend.payments.sources(memberId).let { cards -> cards.firstOrNull { it.isDefault } ?: cards.firstOrNull() }

    private fun plan(id: String): XpassPlanModel = plans().firstOrNull { it.id == id } ?: throw IllegalArgumentException("This plan is not on sale.")

    private fun percentOff(promoCode: String?): Int {
        if (promoCode.isNullOrBlank()) return 0
        val codes = seed.optJSONObject("promoCodes") ?: JSONObject()
        if (!codes.has(promoCode.trim().uppercase())) throw IllegalArgumentException("The promo code $promoCode is not valid.")
        return codes.getInt(promoCode.trim().uppercase())
    }

    private fun subTotal(plan: XpassPlanModel, promoCode: String?) = plan.price * (100 - percentOff(promoCode)) / 100

    private fun total(plan: XpassPlanModel, promoCode: String?): Double = subTotal(plan, promoCode).let { it + tax(it) }

    private fun tax(subTotal: Double) = Math.round(subTotal * seed.optDouble("taxRate", 0.0) * 100) / 100.0

    private fun quote(plan: XpassPlanModel, promoCode: String?): XpassPurchaseModel {
        val subTotal = subTotal(plan, promoCode)
        val card = backend.signedInMemberId?.let { card(it) }
        return XpassPurchaseModel(
            "Xpass ${plan.name}", plan,
            card?.let { XpassCardModel(it.last4.orEmpty(), it.expirationDate.orEmpty(), it.cardType.orEmpty()) } ?: XpassCardModel(),
            promoCode?.takeIf { it.isNotBlank() }?.trim()?.uppercase(),
            money(subTotal), money(tax(subTotal)), money(subTotal + tax(subTotal))
        )
    }

    data class PlanPurchase(val memberId: String, val planId: String, val promoCode: String?, val amount: Double)
}
