package milestones

import android.content.Context
import com.cyvator.R
import com.cyvator.core.home.entities.Milestone

// Tells how far a milestone has come: "3 of 5", or that it is reached.
object MilestoneFormatter {
    fun format(milestone: Milestone, context: Context): String =
        if (milestone.isComplete) {
            context.getString(R.string.milestone_reached)
        } else {
            // Progress and threshold fill the string's two placeholders, e.g. 3 and 5.
            context.getString(R.string.milestone_progress, milestone.progress, milestone.threshold)
        }
}
