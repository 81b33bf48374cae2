/*
 * Builds binding text from a SummaryData: a title from its name, or two resource strings joined by
 * a space when the name is null or empty, and a subtitle that joins category, location and
 * formatted date with bullets.
 */
package viewmodels

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import resources.ResourceIds
import text.UiText
import models.SummaryData

class SummaryViewModel(
        private val data: SummaryData
) : BaseObservable() {

    @Bindable
    fun getTitle() =
            if (data.name.isNullOrEmpty())
                UiText.format("%s %s",
                        UiText.ResourceId(ResourceIds.summaryTitleFirst),
                        UiText.ResourceId(ResourceIds.summaryTitleSecond))
            else
                UiText.Plain(data.name)

    @Bindable
    fun getSubtitle(): String {
        val text = StringBuilder()

        // Each present part is followed by a bullet separator; a trailing one is dropped.
        data.category?.run { text.append("$this • ") }

        data.location?.run { text.append("$this • ") }

        data.date?.run { text.append(format("MMM d ''YY")) }

        // For category A, location B and no date, "A • B • " becomes "A • B"; with no parts
        // present, the result is an empty string.
        return text.toString().removeSuffix(" • ")
    }
}
