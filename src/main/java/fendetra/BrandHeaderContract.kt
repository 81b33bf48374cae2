package fendetra

import com.cyvator.core.mvp.BaseViewModel
import util.SchedulersProvider

data class BrandHeaderViewState(val showBrand: Boolean = false)

/** A header that names the brand when the brand shows ([showsBrand]). */
abstract class BrandHeaderBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<BrandHeaderViewState, Unit>(BrandHeaderViewState(), schedulersProvider) {

    abstract val brandName: String

    abstract val isBrandEnabled: Boolean

    /**
     * Both are needed: the brand shows only when the state asks for it and the brand is enabled.
     */
    val showsBrand: Boolean get() = viewState.showBrand && isBrandEnabled
}
