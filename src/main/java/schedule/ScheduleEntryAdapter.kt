/*
 * Shows each sample class as a row with its name as the title and its passes below. A tap sends
 * the class to the view model's booking alert.
 */
package schedule

import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope
import viewmodels.XpassTestUtilityViewModel

/** The test menu's sample classes; a tap opens the booking alert. */
class ScheduleEntryAdapter(private val viewModel: XpassTestUtilityViewModel, scope: () -> CoroutineScope) : RowAdapter<XpassClassModel>(scope) {
    override fun title(item: XpassClassModel) = item.name
    override fun subtitle(item: XpassClassModel) = item.passes
    override fun onTap(item: XpassClassModel) = viewModel.onBookingAlertClicked(item)
}
