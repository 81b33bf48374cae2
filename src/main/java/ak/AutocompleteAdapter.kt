package ak

import com.cyvator.xpass.widgets.RowAdapter
import fj.City
import kotlinx.coroutines.CoroutineScope

/** The city search's cities, narrowed to those whose name holds the search text; a tap picks one. */
class AutocompleteAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<City>(scope) {

    interface Listener {
        fun onCitySelected(city: City)
    }

    private var all: List<City> = emptyList()
    /**
     * The query is kept so that setCities applies the current search to the new cities.
     */
    private var query = ""

    fun setCities(cities: List<City>) {
        all = cities
        filter(query)
    }

    fun filter(query: String) {
        this.query = query
        // The query is trimmed and matched without case; an empty query matches every city.
        setItems(all.filter { it.name.contains(query.trim(), ignoreCase = true) })
    }

    override fun title(item: City) = item.name

    override fun subtitle(item: City) = item.state

    override fun onTap(item: City) = listener.onCitySelected(item)
}
