package services

import com.cyvator.api.entities.Purchase
import io.reactivex.rxjava3.core.Single

/** The packages on sale and the member's purchases. */
interface PackagesService {
    fun getPurchases(): Single<List<Purchase>>
}
