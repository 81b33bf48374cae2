/*
 * Supplies a Milestone, a date and an enabled flag to data binding, turning the milestone into
 * text through MilestoneFormatter with the held context. Setting milestone or enabled notifies
 * explicit property ids, while changing date sends no notification. context must be set before
 * label, or milestoneText with a milestone, is read.
 */
package viewmodels

import android.content.Context
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import resources.ResourceIds
import com.cyvator.core.home.entities.Milestone
import milestones.MilestoneFormatter
import org.joda.time.DateTime

class MilestoneViewModel : BaseObservable() {
    lateinit var context: Context

    @get:Bindable
    var date: DateTime? = null

    // Raw numbers are the generated binding property ids
    @get:Bindable
    var milestone: Milestone? = null
        set(value) {
            field = value
            notifyPropertyChanged(369)
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var enabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(242)
        }

    @get:Bindable
    val label get() = context.getString(ResourceIds.milestoneLabel)

    @get:Bindable
    val milestoneText get() = milestone?.let { MilestoneFormatter.format(it, context) }
}
