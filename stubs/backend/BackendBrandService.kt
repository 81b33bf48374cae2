package backend

import config.Brand
import services.BrandService

/** Stand-in for the company's server: the brand the seed's "brand" names. */
class BackendBrandService(private val backend: Backend) : BrandService {

    override fun getBrand(): Brand = Brand.fromKey(backend.seed.getJSONObject("brand").getString("key"))

    override fun currentBrand(): Brand = getBrand()
}
