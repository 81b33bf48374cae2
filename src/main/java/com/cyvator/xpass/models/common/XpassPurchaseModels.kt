package com.cyvator.xpass.models.common

import android.content.Context
import hk.OfferPromoModel
import java.util.Locale

/** An Xpass plan on sale: its name and monthly price. */
class XpassPlanModel(val id: String = "", val name: String = "", val price: Double = 0.0) {
    /**
     * Formatted by [money], so in US style whatever the context's locale.
     */
    fun priceText(context: Context): String = money(price)
}

/** The plans on sale and the offer that leads to one of them. */
class XpassPlansListModel(val offer: OfferPromoModel? = null, val plans: List<XpassPlanModel> = emptyList())

/** A saved card as the Xpass screens show it; an empty [number] means no card. */
class XpassCardModel(val number: String = "", val expiration: String = "", val brand: String = "") {
    /**
     * Fewer than four characters returns them all; an empty number gives "".
     */
    fun lastFour(): String = number.takeLast(4)
    fun expire(): String = expiration
    /**
     * Locale.US keeps the result independent of the device language: "VISA" becomes "Visa".
     */
    fun displayName(context: Context): String = brand.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
}

/** A plan being bought: the plan, the member's card, the promo code applied and the totals as shown. */
class XpassPurchaseModel(
    val title: String = "",
    val selectedPlan: XpassPlanModel = XpassPlanModel(),
    val card: XpassCardModel = XpassCardModel(),
    val promoCode: String? = null,
    val subTotal: String = "",
    val tax: String = "",
    val total: String = ""
) {
    /**
     * The card is the empty default, meaning no card, and the totals are empty strings.
     */
    companion object {
        /** The sample purchase of the Xpass test menu: the seed's monthly plan, no card. */
        fun createDefault() = XpassPurchaseModel("Xpass Monthly", XpassPlanModel("xplan-monthly", "Monthly", 99.0))
    }
}

/** The member buying: their member number and name. */
class XpassUserModel(val number: String = "", val name: String = "")

/** The member's card account: their id with the payment provider, email and saved card. */
class XpassCustomerModel(val customerId: String, val email: String, val card: XpassCardModel?)

/**
 * Always US style with a dollar sign and two decimals, whatever the device locale: 99.0 gives
 * "$99.00", 1234.5 gives "$1234.50" (no grouping), -5.0 gives "$-5.00".
 */
fun money(amount: Double): String = String.format(Locale.US, "$%.2f", amount)

/** An Xpass account shared by [members]. */
class XpassAccountModel(val members: List<String>) {
    /**
     * Zero or fewer members gives an empty list; 3 gives "Member 1" to "Member 3".
     */
    companion object {
        /** A sample account of the Xpass test menu with [numberOfMembers] members. */
        fun create(numberOfMembers: Int) = XpassAccountModel((1..numberOfMembers).map { "Member $it" })
    }
}
