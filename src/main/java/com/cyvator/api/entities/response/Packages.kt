package com.cyvator.api.entities.response

/** A package of class credits on sale; null credits means unlimited classes. */
data class ClassPackage(val id: String, val name: String, val credits: Int?, val price: Double)

/**
 * This id is an Int, while the other package ids are Strings.
 */
data class PackageType(val id: Int, val name: String)

data class PackageTerms(val packageType: PackageType)

/** A package priced for the member: the total is the price less the applied promo code's discount. */
data class PackageResponse(
    val pkg: ClassPackage,
    val details: PackageTerms,
    val discount: Double = 0.0,
    val total: Double = pkg.price,
    val promoCode: String? = null
)

/** A gift card and what is left on it. */
data class GiftCard(val id: String, val pin: String, val balance: Double)

/**
 * card is nullable: an answer may come without a gift card.
 */
data class GiftCardResponse(val card: GiftCard?)

/** A saved way to pay; a card has its type, last digits and expiry as "MM/yyyy". */
data class PaymentSource(
    val id: String,
    val cardType: String? = null,
    val last4: String? = null,
    val expirationDate: String? = null,
    val isDefault: Boolean = false
)

/**
 * The list itself may be null as well as empty; both mean there are no saved ways to pay.
 */
data class PaymentSourcesResponse(val paymentSources: List<PaymentSource>?)
