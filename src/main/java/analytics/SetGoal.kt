/*
 * Activity tap set goal event, reporting the chosen goal under the key Goal.
 */
package analytics

import eventmodels.Goal

data class SetGoal(val goal: Goal) : AnalyticsEvent(name = "activity_tap set goal") {
    override val properties: Map<String, Goal> = mapOf("Goal" to goal)
}
