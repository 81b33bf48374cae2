/*
 * Holds the search's filter params, mode and map tab, and turns changes into searches whose
 * results it posts to LiveData for the screen. selectMode sets the mode and searches. loadData
 * repeats the search with the stored mode and tab. searchThisArea rewrites the params to the
 * device's location before searching. Each search sets refreshing, and loaded clears it and fires
 * loadView. Taps from the result adapter, the map and the search bar become one-shot events for
 * the screen.
 */
package searchresults

import android.content.Context
import androidx.lifecycle.MutableLiveData
import brands.BrandModel
import com.cyvator.R
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.widgets.TapView
import location.LocationObserver
import map.SearchMapHandler
import models.SearchMode
import scheduling.ScheduleType
import services.XpassService
import util.SchedulersProvider

/**
 * The Xpass search: studios, classes, service types or the member's favourite studios that match the
 * filter's params (kinds of class, a city, or the area around a place), in a list or, for studios,
 * on the map; and what a tap on each opens.
 */
class XpassSearchViewModel(
    private val service: XpassService,
    schedulers: SchedulersProvider
) : XpassBaseViewModel(schedulers), StudioResultListener, ClassResultListener, ServiceResultListener,
    SearchMapHandler.Delegate, TapView.TapListener {

    var params: XpassFilterParamsModel = XpassFilterParamsModel.createDefault()
        private set
    /**
     * The kind of result that search asks for; it starts as STUDIOS.
     */
    private var mode = SearchMode.STUDIOS
    /**
     * 0 means the list tab and any other value means the map. It is changed by selectMode only in
     * studio mode.
     */
    private var mapTab = 0
    private var resultsVisible = true

    /** The studios on the map, and the one last tapped there. */
    var gridItems: List<XpassStudioModel> = emptyList()
        /**
         * Set only by a studio search, and copied to the map each time the map is shown.
         */
        private set
    var selectedItem: XpassStudioModel? = null
        private set

    val loadView = LiveEvent<Void?>()
    val tabMode = MutableLiveData<SearchMode>()
    val tapBook = LiveEvent<XpassClassModel>()
    val tapEntry = LiveEvent<XpassClassModel>()
    val tapFilter = LiveEvent<XpassFilterParamsModel>()
    val tapStudio = LiveEvent<XpassStudioModel>()
    val refreshing = MutableLiveData<Boolean>()
    val requestLocation = LiveEvent<Void?>()
    val brands = MutableLiveData<List<BrandModel>>()
    val mapMode = MutableLiveData<Boolean>()
    val studiosOnMap = MutableLiveData<List<XpassStudioModel>>()
    val hideSearchArea = LiveEvent<Void?>()
    val geolocateError = LiveEvent<String>()
    val searchAreaHidden = MutableLiveData<Boolean>()
    val tapSearch = LiveEvent<Void?>()
    val dismiss = LiveEvent<Void?>()
    val scheduleResults = LiveEvent<List<Any>>()
    val tapServiceAvailability = LiveEvent<XpassScheduleModel>()
    val mapItemsVisible = MutableLiveData<Boolean>()
    val filteredResults = LiveEvent<List<Any>>()
    val searchText = MutableLiveData<String>()

    /**
     * Only stores the params. The next loadData, selectMode or refresh searches with them.
     */
    fun applyFilterParams(params: XpassFilterParamsModel) {
        this.params = params
    }

    fun loadData() {
        // The search bar shows the city, else the place name, else an empty text.
        searchText.value = params.city ?: params.locationName ?: ""
        selectMode(mode, mapTab)
    }

    fun refresh() = search()

    /**
     * Other modes always hide the map and keep the old tab for when studios return. Example:
     * selectMode(CLASSES, 1) shows the list and leaves mapTab unchanged.
     */
    fun selectMode(mode: SearchMode, tabPosition: Int = 0) {
        this.mode = mode
        tabMode.value = mode
        mapItemsVisible.value = mode == SearchMode.STUDIOS
        if (mode == SearchMode.STUDIOS) mapTab = tabPosition
        showMap(mode == SearchMode.STUDIOS && mapTab != 0)
        search()
    }

    fun onFirstTabSelected() {
        mapTab = 0
        showMap(false)
    }

    fun onOtherTabSelected() {
        mapTab = 1
        showMap(true)
    }

    fun openFilter() {
        tapFilter.value = params
    }

    fun openSearch() = tapSearch.call()

    fun setSearchResultsVisible(visible: Boolean) {
        resultsVisible = visible
    }

    /** Searches around where the device is, once the member allows the location. */
    fun searchThisArea(context: Context) {
        // Without permission it only asks for it; nothing is searched until this is called again.
        if (!LocationObserver.isAllowed(context)) return requestLocation.call()
        val location = LocationObserver.lastKnownLocation(context)
            ?: return run { geolocateError.value = context.getString(R.string.xpass_geolocate_error) }
        // The city is cleared and the device's coordinates are set, so the bar shows this area's
        // name instead of a city.
        params = params.copy(city = null, locationName = context.getString(R.string.xpass_this_area),
            latitude = location.latitude, longitude = location.longitude)
        searchText.value = params.locationName
        hideSearchArea.call()
        searchAreaHidden.value = true
        search()
    }

    /**
     * Hiding the map leaves the map's studios and the search area flag as they are. Showing it
     * refills the map with the latest studios.
     */
    private fun showMap(show: Boolean) {
        mapMode.value = show
        if (show) {
            studiosOnMap.value = gridItems
            searchAreaHidden.value = false
        }
    }

    /**
     * Every failure clears refreshing. A favourites failure also empties the list, so the old
     * results do not stay.
     */
    private fun search() {
        refreshing.value = true
        val done = { _: Throwable -> refreshing.value = false }
        when (mode) {
            // A studio result fills the list, the grid kept for the map, and the map itself.
            SearchMode.STUDIOS -> load(service.searchStudios(params), onError = done) { studios ->
                gridItems = studios
                filteredResults.value = studios
                studiosOnMap.value = studios
                loaded()
                // Brands load only after the studios arrive, since the request is built from them.
                load(service.getBrands(studios)) { brands.value = it }
            }
            // Class results go to scheduleResults rather than filteredResults.
            SearchMode.CLASSES -> load(service.searchClasses(params), onError = done) { scheduleResults.value = it; loaded() }
            SearchMode.SERVICES -> load(service.getServiceTypes(), onError = done) { filteredResults.value = it; loaded() }
            SearchMode.FAVORITES -> load(service.getFavorites(), onError = { filteredResults.value = emptyList(); done(it) }) {
                filteredResults.value = it
                loaded()
            }
        }
    }

    private fun loaded() {
        refreshing.value = false
        loadView.call()
    }

    override fun onStudioTapped(studio: XpassStudioModel) {
        tapStudio.value = studio
    }

    /**
     * Unlike a list tap, a map tap also keeps the studio as selectedItem.
     */
    override fun onMapStudioTapped(studio: XpassStudioModel) {
        selectedItem = studio
        tapStudio.value = studio
    }

    override fun onClassTapped(klass: XpassClassModel) {
        tapEntry.value = klass
    }

    override fun onBookTapped(klass: XpassClassModel) {
        tapBook.value = klass
    }

    override fun onServiceTapped(serviceType: XpassServiceTypeModel) {
        // A service type opens a FREE schedule with that type marked as selected.
        tapServiceAvailability.value = XpassScheduleModel(ScheduleType.FREE, serviceType = serviceType.copy(isSelected = true))
    }

    /** A tap on the search's bar leaves the Xpass section. */
    override fun onTap() = dismiss.call()
}
