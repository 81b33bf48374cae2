/*
 * Callback contract for a single action click.
 */
package app.ui

interface ActionListener {
    fun onActionClicked()
}
