package instructors

import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope
import viewmodels.XpassTestUtilityViewModel

/** The test menu's sample instructors; a tap opens the instructor screen. */
class InstructorAdapter(private val viewModel: XpassTestUtilityViewModel, scope: () -> CoroutineScope) : RowAdapter<XpassInstructorModel>(scope) {
    /**
     * Rows show only the name; the scope lambda goes to RowAdapter unchanged.
     */
    override fun title(item: XpassInstructorModel) = item.name
    override fun onTap(item: XpassInstructorModel) = viewModel.onShowInstructorClicked(item)
}
