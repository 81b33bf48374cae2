package purchases

import com.cyvator.api.entities.Purchase

/** The member's plan as the account screen shows it: the first purchase's name and how many plans. */
data class Membership(val planName: String, val planCount: Int)

object PurchaseMapper {
    /**
     * Null for an empty list. For example, three purchases give the first one's name and a count
     * of 3.
     */
    fun map(purchases: List<Purchase>): Membership? =
        purchases.firstOrNull()?.let { Membership(it.name, purchases.size) }
}
