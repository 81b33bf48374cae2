/*
 * Exposes a DateEntry to data binding as a month-year label and start and end flags; setting entry
 * refreshes all bindings.
 */
package viewmodels

import android.content.Context
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import models.DateEntry

class DateLabelViewModel : BaseObservable() {
    lateinit var context: Context

    @get:Bindable
    var entry: DateEntry? = null
        set(value) {
            field = value
            notifyChange()
        }

    val dateLabel get() = entry?.date?.format("MMM yyyy") ?: ""

    /**
     * With no entry both sides are null, so this returns true; isEnd behaves the same way.
     */
    fun isStart() = entry?.start == entry?.date

    fun isEnd() = entry?.end == entry?.date
}
