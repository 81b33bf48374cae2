/*
 * Closed set of actions a view model sends to its view, each with optional data; CloseScreen is
 * open, so CloseScreenWithResults also counts as a CloseScreen.
 */
package com.cyvator.core.mvp

import com.cyvator.core.home.entities.Milestone

sealed class NavigationAction(open val data: Any?) {
    open class CloseScreen(override val data: Any? = null) : NavigationAction(data)
    data class CloseScreenWithResults(val status: Int, override val data: Any?) : CloseScreen(data)
    data class DisplayScreen(val screenName: String, override val data: Any? = null) : NavigationAction(data)
    data class DisplayMilestone(val milestone: Milestone, val displayName: String) : NavigationAction(null)
    data class Snackbar(val message: String, override val data: Any? = null) : NavigationAction(data)
    data class DisplayError(val errorMessage: String) : NavigationAction(null)
}
