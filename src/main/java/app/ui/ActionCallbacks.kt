/*
 * Base listener extended with submit and cancel callbacks.
 */
package app.ui

import com.cyvator.core.BaseListener

interface ActionCallbacks : BaseListener {
    fun onSubmit()
    fun onCancelled()
}
