package ge

import com.cyvator.api.entities.response.PaymentSource

/** The payment source that a purchase is charged to, as the purchase screen shows it. */
data class BillingDetails(val sourceId: String, val cardType: String?, val last4: String?, val expirationDate: String?)

object BillingDetailsMapper {
    /**
     * Copies the source's fields as they are; missing card data stays null.
     */
    fun from(source: PaymentSource): BillingDetails =
        BillingDetails(source.id, source.cardType, source.last4, source.expirationDate)
}
