package schedulelist

import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.widgets.RowAdapter
import dates.DateFormatter
import kotlinx.coroutines.CoroutineScope
import scheduling.ScheduleType

/**
 * A schedule's rows: a day's heading and its classes. A tap opens a class; its book button, which
 * the member's own schedule does not show, opens the booking alert.
 */
class ScheduleAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<Any>(scope) {

    interface Listener {
        fun onEntryTapped(klass: XpassClassModel)
        fun onBookTapped(klass: XpassClassModel)
    }

    /**
     * Starts as a studio schedule, so book buttons show until a submitted schedule says otherwise.
     */
    private var type = ScheduleType.STUDIO

    fun submitItems(items: List<Any>) = setItems(items)

    /**
     * Only the type is taken from the schedule; the rows come through submitItems. Every row
     * redraws, since each row's book button depends on the type.
     */
    fun submitSchedule(schedule: XpassScheduleModel) {
        type = schedule.type
        notifyDataSetChanged()
    }

    /**
     * Rows that are not classes, such as day headings, show their toString.
     */
    override fun title(item: Any) = (item as? XpassClassModel)?.let { "${DateFormatter.formatTime(it.start)}  ${it.name}" } ?: item.toString()

    override fun subtitle(item: Any) = (item as? XpassClassModel)?.let { "${it.subtitle} · ${it.instructor.name} · ${it.passes}" }

    /**
     * No book button on the member's own schedule, or for a class whose booking is hidden.
     */
    override fun action(item: Any) = (item as? XpassClassModel)?.takeIf { type != ScheduleType.USER && !it.isBookingHidden }?.let { "Book" }

    override fun onTap(item: Any) {
        if (item is XpassClassModel) listener.onEntryTapped(item)
    }

    override fun onAction(item: Any) {
        if (item is XpassClassModel) listener.onBookTapped(item)
    }
}
