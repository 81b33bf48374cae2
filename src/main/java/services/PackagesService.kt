package services

import com.cyvator.api.entities.Purchase
import io.reactivex.rxjava3.core.Single
import com.cyvator.api.entities.response.ClassPackage
import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageResponse
import io.reactivex.rxjava3.core.Completable

/** The packages on sale and the member's purchases. */
interface PackagesService {
    fun getPurchases(): Single<List<Purchase>>

    /** The packages on sale at the studio. */
    fun getPackages(studioId: String): Single<List<ClassPackage>>

    /**
     * The package at the studio, priced without a promo code; applyPromo prices it with one.
     */
    fun loadPackage(packageId: String, studioId: String): Single<PackageResponse>

    /** The package priced with the promo code; fails with [BookingError] for an unknown code. */
    fun applyPromo(packageId: String, studioId: String, promoCode: String): Single<PackageResponse>

    /**
     * The gift card with this code at the studio. Purchase lets such a card pay before the
     * member's payment source.
     */
    fun giftCard(studioId: String, code: String): Single<GiftCardResponse>

    /**
     * Buys the package for the member: the gift card pays first, the member's default payment
     * source the rest; once paid, the package's classes are the member's.
     */
    fun purchase(
        packageId: String,
        packageTypeId: String,
        promoCode: String,
        giftCardCode: String,
        giftCardId: String?,
        giftCardPin: String?
    ): Completable
}
