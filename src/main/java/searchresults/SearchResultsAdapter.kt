/*
 * Lists mixed search results in one RowAdapter. Each row's title, subtitle, button and tap target
 * are chosen by the item's type. Studio, class and service type taps each go to their own
 * listener, so the handlers can be split apart. Any other item uses its toString as its title, and
 * a tap on it does nothing.
 */
package searchresults

import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.widgets.RowAdapter
import dates.DateFormatter
import kotlinx.coroutines.CoroutineScope

/** Taps on the search's studios. */
interface StudioResultListener {
    fun onStudioTapped(studio: XpassStudioModel)
}

/** Taps on the search's classes and their book buttons. */
interface ClassResultListener {
    fun onClassTapped(klass: XpassClassModel)
    fun onBookTapped(klass: XpassClassModel)
}

/** Taps on the search's service types. */
interface ServiceResultListener {
    fun onServiceTapped(serviceType: XpassServiceTypeModel)
}

/** The search's results: studios, classes (with a book button) or service types. */
class SearchResultsAdapter(
    private val studioListener: StudioResultListener,
    private val classListener: ClassResultListener,
    private val serviceListener: ServiceResultListener,
    scope: () -> CoroutineScope
) : RowAdapter<Any>(scope) {

    override fun title(item: Any): String = when (item) {
        is XpassStudioModel -> item.name
        is XpassClassModel -> item.name
        is XpassServiceTypeModel -> item.name
        else -> item.toString()
    }

    /**
     * A studio shows its address, then its city. A class shows its subtitle and start. Service
     * types and any other items have no subtitle.
     */
    override fun subtitle(item: Any): String? = when (item) {
        is XpassStudioModel -> "${item.address}, ${item.city}"
        is XpassClassModel -> "${item.subtitle} · ${DateFormatter.formatDateTime(item.start)}"
        else -> null
    }

    /**
     * Only classes get a button, so onAction only ever acts on classes.
     */
    override fun action(item: Any): String? = (item as? XpassClassModel)?.let { "Book" }

    override fun onTap(item: Any) {
        // Items of any other type are ignored on tap.
        when (item) {
            is XpassStudioModel -> studioListener.onStudioTapped(item)
            is XpassClassModel -> classListener.onClassTapped(item)
            is XpassServiceTypeModel -> serviceListener.onServiceTapped(item)
        }
    }

    override fun onAction(item: Any) {
        if (item is XpassClassModel) classListener.onBookTapped(item)
    }
}
