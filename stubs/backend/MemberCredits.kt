package backend

import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.Studio
import locations.Location
import services.BookingError

/*
 * Stand-in for the company's server: the members' class credits (their purchases' classes left)
 * and the brand's locations (seed.json's "locations"), for the booking and purchase services.
 */

/** Whether the member has a class left on a purchase; a purchase that does not count is unlimited. */
fun Backend.hasCredit(memberId: String): Boolean =
    members.first { it.id == memberId }.purchases.any { (it.remaining ?: 1) > 0 }

/** Takes a class from the member's first purchase with classes left; returns that purchase's id. */
fun Backend.takeCredit(memberId: String): String {
    val purchase = members.first { it.id == memberId }.purchases.firstOrNull { (it.remaining ?: 1) > 0 }
        ?: throw BookingError(BookingError.NO_CREDITS, "You have no classes left. Buy a package to book.")
    updatePurchase(memberId, purchase.id) { it.copy(remaining = it.remaining?.minus(1)) }
    return purchase.id
}

/** Gives back the class taken from the purchase. */
fun Backend.returnCredit(memberId: String, purchaseId: String) =
    updatePurchase(memberId, purchaseId) { it.copy(remaining = it.remaining?.plus(1)) }

fun Backend.addPurchase(memberId: String, purchase: Purchase) {
    val index = members.indexOfFirst { it.id == memberId }
    members[index] = members[index].let { it.copy(purchases = it.purchases + purchase) }
}

private fun Backend.updatePurchase(memberId: String, purchaseId: String, change: (Purchase) -> Purchase) {
    val index = members.indexOfFirst { it.id == memberId }
    members[index] = members[index].let { member ->
        member.copy(purchases = member.purchases.map { if (it.id == purchaseId) change(it) else it })
    }
}

/** The brand's locations, studios included, with where they are. */
fun Backend.locations(): List<Location> = seed.optJSONArray("locations").objects().map {
    Location(it.getString("id"), it.getString("name"), it.getDouble("latitude"), it.getDouble("longitude"))
}

/** A studio with where it is. */
fun Backend.apiStudio(id: String): Studio {
    val studio = studio(id) ?: throw BookingError(BookingError.NOT_FOUND, "No studio has the id $id.")
    val location = locations().firstOrNull { it.id == id }
    return Studio(studio.id, studio.name, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
}

/** The signed-in member's id; booking and buying need a member. */
fun Backend.memberId(): String =
    signedInMemberId ?: throw BookingError(BookingError.SIGN_IN, "Sign in to book classes and buy packages.")
