/*
 * Each function only wraps its arguments in the matching NavigationAction, under the names the
 * booking confirmation uses.
 */
package com.cyvator.core.mvp

/**
 * The booking confirmation's names for the navigation actions.
 */
object NavigationEvent {
    fun ShowError(message: String) = NavigationAction.DisplayError(message)

    fun Destination(screenName: String, data: Any?) = NavigationAction.DisplayScreen(screenName, data)

    fun Finish() = NavigationAction.CloseScreen()

    /**
     * status and data pass unchanged into the close-with-results action.
     */
    fun BookingConfirmed(status: Int, data: Any?) = NavigationAction.CloseScreenWithResults(status, data)
}
