package backend

import com.cyvator.api.entities.Purchase
import io.reactivex.rxjava3.core.Single
import services.PackagesService

/** Stand-in for the company's server: the signed-in member's purchases; a guest has none. */
class BackendPackagesService(private val backend: Backend) : PackagesService {

    override fun getPurchases(): Single<List<Purchase>> = Single.fromCallable { backend.signedInMember?.purchases.orEmpty() }
}
