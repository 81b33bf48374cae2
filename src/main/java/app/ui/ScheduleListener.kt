/*
 * Callback contract for schedule screen navigation, retry, booking and dismiss actions.
 */
package app.ui

interface ScheduleListener {
    fun onNavigateBack()
    fun onRetry()
    fun onBookClicked()
    fun onDismiss()
}
