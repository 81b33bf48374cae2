package config

import app.brand.getDefaultBrand
import app.brand.isDefaultBrand
import brand.hasMemberships

/** Questions about the brand the app runs as. */
object BrandUtils {
    /**
     * The brand the app runs as is the one getDefaultBrand returns.
     */
    fun currentBrand(): Brand = getDefaultBrand()

    /** A brand other than the default one. */
    fun isCustomBrand(brand: Brand): Boolean = !isDefaultBrand(brand)

    fun hasMemberships(brand: Brand): Boolean = brand.hasMemberships()
}
