/*
 * Shows a brand's studios as rows and passes a tapped studio to its Listener; the overrides below
 * supply each row's text and tap action to RowAdapter.
 */
package studios

import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope

/** A brand's studios; a tap opens one. */
class XpassStudioAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<XpassStudioModel>(scope) {

    interface Listener {
        fun onStudioTapped(studio: XpassStudioModel)
    }

    /**
     * Replaces the rows with the given studios.
     */
    fun submitList(studios: List<XpassStudioModel>) = setItems(studios)

    override fun title(item: XpassStudioModel) = item.name

    /**
     * For example, address "12 King St" and city "Leeds" give "12 King St, Leeds".
     */
    override fun subtitle(item: XpassStudioModel) = "${item.address}, ${item.city}"

    override fun onTap(item: XpassStudioModel) = listener.onStudioTapped(item)
}
