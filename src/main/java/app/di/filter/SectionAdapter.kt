/*
 * Lists the filter's sections as rows, marks the selected ones, and hands each tap to a listener
 * that toggles that section.
 */
package app.di.filter

import com.cyvator.xpass.widgets.RowAdapter
import kotlinx.coroutines.CoroutineScope
import model.FilterSection

/** The filter's sections; a tap turns one on or off. */
class SectionAdapter(private val listener: Listener, scope: () -> CoroutineScope) : RowAdapter<FilterSection>(scope) {

    interface Listener {
        fun onSectionToggled(section: FilterSection)
    }

    /**
     * A selected section gets a check mark in front, so a selected "Yoga" shows as "✓ Yoga".
     */
    override fun title(item: FilterSection) = (if (item.isSelected) "✓ " else "") + item.title

    /**
     * The adapter keeps no selection of its own; the listener flips isSelected by id and publishes
     * a new list.
     */
    override fun onTap(item: FilterSection) = listener.onSectionToggled(item)
}
