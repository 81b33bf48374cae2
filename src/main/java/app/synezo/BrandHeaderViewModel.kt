/*
 * Supplies the brand header's name and enabled flag, read from the current brand on each access,
 * and sets showBrand once at construction from the auth service's brand-disabled flag.
 */
package app.synezo

import fendetra.BrandHeaderBaseViewModel
import config.isHeaderEnabled
import services.AuthService
import services.BrandService
import util.SchedulersProvider

class BrandHeaderViewModel(
    schedulersProvider: SchedulersProvider,
    authService: AuthService,
    private val brandService: BrandService,
) : BrandHeaderBaseViewModel(schedulersProvider) {

    override val brandName: String
        get() = brandService.currentBrand().name

    init {
        updateViewState(viewState.copy(showBrand = !authService.isBrandDisabled()))
    }

    override val isBrandEnabled: Boolean
        get() = brandService.currentBrand().isHeaderEnabled
}
