/*
 * Home set goal event, reporting the chosen goal under the key Goal.
 */
package analytics

import eventmodels.Goal

data class GoalSet(val goal: Goal) : AnalyticsEvent(name = "home_set goal") {
    override val properties: Map<String, Goal> = mapOf("Goal" to goal)
}
