/*
 * Callback contract for refresh requests and load failures.
 */
package app.ui

interface LoadListener {
    fun onRefresh()

    fun onLoadFailed()
}
