package backend

import com.cyvator.api.entities.Purchase
import io.reactivex.rxjava3.core.Single
import services.PackagesService
import com.cyvator.api.entities.response.ClassPackage
import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageResponse
import io.reactivex.rxjava3.core.Completable

/** Stand-in for the company's server: the signed-in member's purchases; a guest has none. */
class BackendPackagesService(private val backend: Backend) : PackagesService {

    override fun getPurchases(): Single<List<Purchase>> = Single.fromCallable { backend.signedInMember?.purchases.orEmpty() }

    /** The packages on sale, promo codes, gift cards and purchases. */
    private val shop = PackageShop(backend)

    override fun getPackages(studioId: String): Single<List<ClassPackage>> = Single.fromCallable { shop.packages(studioId) }

    override fun loadPackage(packageId: String, studioId: String): Single<PackageResponse> =
        Single.fromCallable { shop.price(packageId, studioId, "") }

    override fun applyPromo(packageId: String, studioId: String, promoCode: String): Single<PackageResponse> =
        Single.fromCallable { shop.price(packageId, studioId, promoCode) }

    override fun giftCard(studioId: String, code: String): Single<GiftCardResponse> =
        Single.fromCallable { shop.giftCard(studioId, code) }

    override fun purchase(
        packageId: String,
        packageTypeId: String,
        promoCode: String,
        giftCardCode: String,
        giftCardId: String?,
        giftCardPin: String?
    ): Completable = Completable.fromAction {
        shop.purchase(packageId, packageTypeId, promoCode, giftCardCode, giftCardId, giftCardPin)
    }
}
