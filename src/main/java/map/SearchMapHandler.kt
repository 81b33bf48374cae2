package map

import brands.BrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.screens.search.maps.XpassSearchMapView

/**
 * Between the search and its map: keeps the studios and brands to show, hands them to the map
 * view once it is there, and tells [delegate] which studio was tapped on the map.
 */
class SearchMapHandler(private val delegate: Delegate) {

    interface Delegate {
        fun onMapStudioTapped(studio: XpassStudioModel)
    }

    var studios: List<XpassStudioModel> = emptyList()
        private set
    var brands: List<BrandModel> = emptyList()
        private set
    var selected: XpassStudioModel? = null
        private set

    private var view: XpassSearchMapView? = null

    fun attach(view: XpassSearchMapView) {
        this.view = view
        // A view attached later still shows what was set before it existed.
        view.render()
    }

    /**
     * Keeps the current selection unless another is passed; passing null clears it.
     */
    fun showStudios(studios: List<XpassStudioModel>, selected: XpassStudioModel? = this.selected) {
        this.studios = studios
        this.selected = selected
        view?.render()
    }

    fun showBrands(brands: List<BrandModel>) {
        this.brands = brands
        view?.render()
    }

    fun onStudioTapped(studio: XpassStudioModel) {
        // Recorded before the delegate is told, so the delegate sees the tapped studio as
        // selected; nothing is rendered here.
        selected = studio
        delegate.onMapStudioTapped(studio)
    }
}
