package services

import config.Brand

/** The brand the app runs as. */
interface BrandService {
    fun getBrand(): Brand

    /**
     * A second way to read the brand; the brand property reads getBrand.
     */
    fun currentBrand(): Brand
}
