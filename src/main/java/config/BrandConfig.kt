package config

/** The brand as the registration form shows it. */
data class BrandConfig(val key: String, val displayName: String) {
    companion object {
        /**
         * The display name is the key in capitals: "bft" gives "BFT".
         */
        fun fromBrand(brand: Brand): BrandConfig = BrandConfig(brand.key, brand.key.uppercase())
    }
}
