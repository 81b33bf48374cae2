package config

/** How members of a brand can pay for packages. */
enum class PaymentMethod { CREDIT_CARD, BANK_ACCOUNT }

/**
 * Which payment methods each brand allows; the when covers every brand, so a new brand must be
 * added here.
 */
object PaymentMethodConfig {
    fun map(brand: Brand): List<PaymentMethod> = when (brand) {
        // BFT members can pay by card or by bank account.
        Brand.BFT -> listOf(PaymentMethod.CREDIT_CARD, PaymentMethod.BANK_ACCOUNT)
    }
}
