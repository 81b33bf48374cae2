/*
 * Shows instructors as RowAdapter rows titled with their names and passes a tapped row's
 * instructor to the listener; scope goes to RowAdapter as given.
 */
package ek

import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope

/** A studio's instructors; a tap opens one. */
class InstructorsAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<XpassInstructorModel>(scope) {

    interface Listener {
        fun onInstructorTapped(instructor: XpassInstructorModel)
    }

    override fun title(item: XpassInstructorModel) = item.name

    override fun onTap(item: XpassInstructorModel) = listener.onInstructorTapped(item)
}
