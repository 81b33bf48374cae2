package hk

/** An Xpass offer as its screen shows it; redeeming it buys the plan [planId]. */
class OfferPromoModel(
    val id: String,
    val planId: String,
    val title: String,
    val description: String,
    val price: String,
    val detail: String
)
