package wk

import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope

/** A studio's opening hours. */
class HoursAdapter(scope: () -> CoroutineScope) : RowAdapter<XpassStudioHours>(scope) {
    override fun title(item: XpassStudioHours) = item.day

    override fun subtitle(item: XpassStudioHours) = item.hours
}

/** The classes a studio offers, by name. */
class ClassOfferingsAdapter(scope: () -> CoroutineScope) : RowAdapter<String>(scope) {
    override fun title(item: String) = item
}
