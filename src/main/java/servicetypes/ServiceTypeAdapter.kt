package servicetypes

import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope

/** The service types of the free schedule; a tap picks one, or lets it go again. */
class ServiceTypeAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<XpassServiceTypeModel>(scope) {

    /**
     * Told of each tap; the adapter itself changes no selection.
     */
    interface Listener {
        fun onServiceTypeTapped(serviceType: XpassServiceTypeModel)
    }

    fun submitItems(items: List<XpassServiceTypeModel>) = setItems(items)

    /**
     * A selected type is prefixed with a check mark and a space, e.g. "✓ " before the name. The
     * row only shows isSelected.
     */
    override fun title(item: XpassServiceTypeModel) = (if (item.isSelected) "✓ " else "") + item.name

    /**
     * Passes the type as tapped; the listener decides whether it becomes selected or not.
     */
    override fun onTap(item: XpassServiceTypeModel) = listener.onServiceTypeTapped(item)
}
