/*
 * Keeps the full list of places and shows only those whose title contains the current search text,
 * ignoring case; a tap goes to the listener.
 */
package autocomplete

import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope
import model.AutocompleteItem

/** The filter's places, narrowed to those whose name holds the search text; a tap picks one. */
class AutocompleteAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<AutocompleteItem>(scope) {

    interface Listener {
        fun onAutocompleteSelected(item: AutocompleteItem)
    }

    /**
     * The unfiltered list; the rows shown are always a filtered copy of it.
     */
    private var all: List<AutocompleteItem> = emptyList()
    private var query = ""

    /**
     * New items are filtered again with the last query, so a list that arrives while text is typed
     * shows already narrowed.
     */
    override fun setItems(items: List<AutocompleteItem>) {
        all = items
        filter(query)
    }

    /**
     * The text is trimmed before matching, so " yo " matches "Yoga Loft", and an empty query keeps
     * every place.
     */
    fun filter(query: String) {
        this.query = query
        super.setItems(all.filter { it.title.contains(query.trim(), ignoreCase = true) })
    }

    override fun title(item: AutocompleteItem) = item.title

    override fun onTap(item: AutocompleteItem) = listener.onAutocompleteSelected(item)
}
