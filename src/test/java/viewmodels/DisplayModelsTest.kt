/*
 * Checks, under Robolectric with real resources, how the display view models format their labels.
 * It covers a date label's month text and range ends, milestone progress, a count with its
 * singular or plural noun, property-change notices, and a summary's title and subtitle.
 */
package viewmodels

import androidx.databinding.Observable
import com.cyvator.core.home.entities.Milestone
import items.CountItem
import models.DateEntry
import models.Day
import models.SummaryData
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DisplayModelsTest {

    @Test
    fun formatTheirLabelsFromResources() {
        val app = RuntimeEnvironment.getApplication()
        val mar5 = Day(LocalDate(2024, 3, 5))

        val date = DateLabelViewModel().apply { entry = DateEntry(mar5, mar5, Day(LocalDate(2024, 6, 1))) }
        assertEquals("Mar 2024", date.dateLabel)
        assertTrue(date.isStart())
        assertFalse(date.isEnd())

        val milestone = MilestoneViewModel().apply { context = app; this.milestone = Milestone(1, 3, 5) }
        assertEquals("Milestone", milestone.label)
        // Milestone(1, 3, 5) reads "3 of 5", and once the second value reaches the third the text
        // becomes "Reached".
        assertEquals("3 of 5", milestone.milestoneText)
        milestone.milestone = Milestone(1, 5, 5)
        assertEquals("Reached", milestone.milestoneText)

        val quantity = QuantityViewModel(app).apply { item = CountItem(1234) }
        // 1234 shows as "1,234" with the plural noun, while a count of 1 takes the singular.
        assertEquals("1,234" to "items", quantity.countText to quantity.quantityText)
        quantity.item = CountItem(1)
        assertEquals("item", quantity.quantityText)
        var changes = 0
        quantity.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { changes++ }
        })
        quantity.highlighted = true
        quantity.visible = false
        quantity.loading = false
        // Each of the three setters must notify the callback once, giving 3 changes.
        assertEquals(3, changes)

        val untitled = SummaryViewModel(SummaryData(null, "Yoga", "Downtown", mar5))
        // A null title falls back to "Your summary". The subtitle joins the parts with bullets and
        // ends with the date as "Mar 5 '24"; without a date, only the two parts are joined.
        assertEquals("Your summary", untitled.getTitle().asString(app.resources))
        assertEquals("Yoga • Downtown • Mar 5 '24", untitled.getSubtitle())
        assertEquals("Yoga • Downtown", SummaryViewModel(SummaryData(null, "Yoga", "Downtown")).getSubtitle())
        assertEquals("Ride", SummaryViewModel(SummaryData("Ride")).getTitle().asString(app.resources))
    }
}
