/*
 * Presents a CountItem's count to data binding as formatted number text and a plural quantity
 * string, alongside highlighted, visible and loading flags. Every setter calls notifyChange, so
 * any change refreshes all bound properties. The label string is resolved once, at construction,
 * from the context.
 */
package viewmodels

import android.content.Context
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import resources.PluralIds
import resources.ResourceIds
import numbers.CountFormatter
import items.CountItem

class QuantityViewModel(
        private val context: Context
) : BaseObservable() {
    private val label = context.getString(ResourceIds.quantityLabel)

    @get:Bindable
    var item: CountItem? = null
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var highlighted: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var visible: Boolean = true
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var loading: Boolean = true
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    val countText get() = item?.let { CountFormatter.format(it.count) } ?: "0"

    @get:Bindable
    val quantityText get() = context.resources.getQuantityString(PluralIds.items, item?.count ?: 0)
}
