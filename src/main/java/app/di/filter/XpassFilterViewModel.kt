package app.di.filter

import ak.AutocompleteAdapter as CityAdapter
import androidx.lifecycle.MutableLiveData
import autocomplete.AutocompleteAdapter
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import fj.City
import model.AutocompleteItem
import model.FilterSection
import services.XpassService
import util.Navigator
import util.SchedulersProvider

/**
 * The Xpass filter and city search: the kinds of class (sections) to turn on or off, a place picked
 * from the location search or a city from the city search. Applying or clearing hands the params
 * back, through [navigator], to the screen that opened the filter.
 */
class XpassFilterViewModel(
    private val service: XpassService,
    schedulers: SchedulersProvider,
    private val navigator: Navigator
) : XpassBaseViewModel(schedulers), SectionAdapter.Listener, AutocompleteAdapter.Listener, CityAdapter.Listener {

    /** The params the filter was opened with; setting them shows their sections and place. */
    var filterParams: XpassFilterParamsModel = XpassFilterParamsModel.createDefault()
        set(value) {
            field = value
            city = value.city
            // A place is made only when the params hold a location name. Missing coordinates
            // become 0.0, so a name without them gives a place at 0.0, 0.0.
            place = value.locationName?.let { name -> AutocompleteItem(name, value.latitude ?: 0.0, value.longitude ?: 0.0) }
            // Sections reload on every set so that their selection follows the new categoryIds.
            loadSections()
        }

    private var city: String? = null
    private var place: AutocompleteItem? = null

    val filterSectionsLiveData = MutableLiveData<List<FilterSection>>()
    val resetLiveData = LiveEvent<Void?>()
    val appliedParamsLiveData = LiveEvent<XpassFilterParamsModel>()
    val searchInputLiveData = MutableLiveData<String>()
    val locationLiveData = MutableLiveData<String>()
    val filterEnabledLiveData = MutableLiveData<Boolean>()
    val autocompleteLiveData = MutableLiveData<List<AutocompleteItem>>()
    val selectedAutocompleteLiveData = LiveEvent<AutocompleteItem>()
    val clearLiveData = LiveEvent<Void?>()
    val citiesLiveData = MutableLiveData<List<City>>()

    private fun loadSections() {
        load(service.getFilterSections()) { sections ->
            filterSectionsLiveData.value = sections.map { it.copy(isSelected = it.id in filterParams.categoryIds) }
        }
    }

    override fun onSectionToggled(section: FilterSection) {
        // Only the section with the same id flips. Before the sections load the list is empty, so
        // a tap changes nothing.
        filterSectionsLiveData.value = filterSectionsLiveData.value.orEmpty().map {
            if (it.id == section.id) it.copy(isSelected = !it.isSelected) else it
        }
    }

    /** Shows the place or city the params hold, with the places to pick from, the list closed. */
    fun onLocationReset() {
        // The place's title wins over the city. With neither, the field is empty.
        locationLiveData.value = place?.title ?: city ?: ""
        filterEnabledLiveData.value = false
        load(service.getLocations()) { autocompleteLiveData.value = it }
    }

    fun onSearchInput(text: String) {
        searchInputLiveData.value = text
    }

    fun onSearchFocused() {
        filterEnabledLiveData.value = true
    }

    /** True opens the list of places; false closes it and lets go of the picked place. */
    fun onFilterToggled(enabled: Boolean) {
        filterEnabledLiveData.value = enabled
        if (!enabled) {
            // Closing the list drops both place and city, so applying afterwards sends neither.
            place = null
            city = null
            clearLiveData.call()
        }
    }

    override fun onAutocompleteSelected(item: AutocompleteItem) {
        place = item
        // Place and city exclude each other: picking one always clears the other.
        city = null
        selectedAutocompleteLiveData.value = item
        filterEnabledLiveData.value = false
    }

    /** The city search: the cities to pick from, none picked yet. */
    fun refresh() {
        filterEnabledLiveData.value = false
        load(service.getCities()) { citiesLiveData.value = it }
    }

    /** Picking a city enables applying it. */
    override fun onCitySelected(city: City) {
        this.city = city.name
        place = null
        filterEnabledLiveData.value = true
    }

    fun applyFilters() {
        val params = XpassFilterParamsModel(
            categoryIds = filterSectionsLiveData.value?.filter { it.isSelected }?.map { it.id }?.toSet() ?: filterParams.categoryIds,
            city = city,
            locationName = place?.title,
            latitude = place?.latitude,
            longitude = place?.longitude
        )
        // The result goes to the navigator before the applied event fires, so the opening screen
        // already holds it.
        navigator.setResult(params)
        appliedParamsLiveData.value = params
    }

    /** Clears every choice, hands back no narrowing and leaves. */
    fun onResetRequested() {
        // Reset hands back the default params, not the choices shown on screen.
        navigator.setResult(XpassFilterParamsModel.createDefault())
        resetLiveData.call()
    }
}
