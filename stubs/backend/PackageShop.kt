package backend

import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.response.ClassPackage
import com.cyvator.api.entities.response.GiftCard
import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageResponse
import com.cyvator.api.entities.response.PackageTerms
import com.cyvator.api.entities.response.PackageType
import services.BookingError

/**
 * Stand-in for the company's server: the packages on sale, promo codes and gift cards of
 * seed.json ("packages", "promoCodes", "giftCards"). A promo code takes its percentage or amount
 * off the price; a purchase pays with the gift card first and charges the rest to the member's
 * default card through the payment stand-in; once paid, the package's classes are the member's.
 */
class PackageShop(private val backend: Backend) {

    private val packages = backend.seed.optJSONArray("packages").objects().map {
        Offer(
            ClassPackage(it.getString("id"), it.getString("name"), if (it.isNull("credits")) null else it.getInt("credits"), it.getDouble("price")),
            PackageType(it.getInt("typeId"), it.getString("typeName"))
        )
    }
    private val promoCodes = backend.seed.optJSONArray("promoCodes").objects().associate {
        it.getString("code").uppercase() to Discount(it.optDouble("percentOff", 0.0), it.optDouble("amountOff", 0.0))
    }
    private val giftCards = backend.seed.optJSONArray("giftCards").objects().associate {
        it.getString("code").uppercase() to GiftCard(it.getString("id"), it.getString("pin"), it.getDouble("balance"))
    }.toMutableMap()

    fun packages(studioId: String): List<ClassPackage> {
        backend.apiStudio(studioId)
        return packages.map { it.pkg }
    }

    fun price(packageId: String, studioId: String, promoCode: String): PackageResponse {
        backend.apiStudio(studioId)
        val offer = packages.firstOrNull { it.pkg.id == packageId }
            ?: throw BookingError(BookingError.NOT_FOUND, "No package has the id $packageId.")
        if (promoCode.isBlank()) return PackageResponse(offer.pkg, PackageTerms(offer.type))
        val discount = promoCodes[promoCode.trim().uppercase()]
            ?: throw BookingError(BookingError.UNKNOWN_PROMO, "The promo code $promoCode is not valid.")
        val off = minOf(offer.pkg.price, offer.pkg.price * discount.percentOff / 100 + discount.amountOff)
        return PackageResponse(offer.pkg, PackageTerms(offer.type), off, offer.pkg.price - off, promoCode.trim().uppercase())
    }

    fun giftCard(studioId: String, code: String): GiftCardResponse {
        backend.apiStudio(studioId)
        return GiftCardResponse(
            giftCards[code.trim().uppercase()]
                ?: throw BookingError(BookingError.UNKNOWN_GIFT_CARD, "No gift card has the code $code.")
        )
    }

    fun purchase(packageId: String, packageTypeId: String, promoCode: String, giftCardCode: String, giftCardId: String?, giftCardPin: String?) {
        val memberId = backend.memberId()
        val studioId = backend.members.first { it.id == memberId }.studioId
        val priced = price(packageId, studioId, promoCode)
        if (priced.details.packageType.id.toString() != packageTypeId) {
            throw BookingError(BookingError.NOT_FOUND, "The package ${priced.pkg.name} is not of that type.")
        }
        val card = giftCardCode.takeIf { it.isNotBlank() }?.let { giftCard(studioId, it).card!! }
        if (card != null && (card.id != giftCardId || card.pin != giftCardPin)) {
            throw BookingError(BookingError.UNKNOWN_GIFT_CARD, "The gift card's details do not match.")
        }
        val fromCard = minOf(card?.balance ?: 0.0, priced.total)
        val rest = priced.total - fromCard
        if (rest > 0) {
            val source = backend.payments.sources(memberId).firstOrNull { it.isDefault }
                ?: throw BookingError(BookingError.NO_PAYMENT_SOURCE, "Add a card to pay for ${priced.pkg.name}.")
            backend.payments.charge(memberId, source.id, rest)
        }
        if (card != null) giftCards[giftCardCode.trim().uppercase()] = card.copy(balance = card.balance - fromCard)
        val count = backend.members.first { it.id == memberId }.purchases.size
        backend.addPurchase(memberId, Purchase("purchase-${memberId}-${count + 1}", priced.pkg.name, priced.pkg.credits))
    }

    private class Offer(val pkg: ClassPackage, val type: PackageType)

    private class Discount(val percentOff: Double, val amountOff: Double)
}
