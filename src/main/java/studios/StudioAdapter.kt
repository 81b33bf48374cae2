/*
 * Shows sample studios for the test menu as rows of name and address, and routes each tap to the
 * test utility view model.
 */
package studios

import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope
import viewmodels.XpassTestUtilityViewModel

/** The test menu's sample studios; a tap opens the studio's schedule. */
class StudioAdapter(private val viewModel: XpassTestUtilityViewModel, scope: () -> CoroutineScope) : RowAdapter<XpassStudioModel>(scope) {
    override fun title(item: XpassStudioModel) = item.name
    override fun subtitle(item: XpassStudioModel) = item.address
    /**
     * There is no listener interface here; the adapter calls the view model it holds directly.
     */
    override fun onTap(item: XpassStudioModel) = viewModel.onScheduleStudioClicked(item)
}
