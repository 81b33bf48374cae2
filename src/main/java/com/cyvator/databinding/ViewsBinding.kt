package com.cyvator.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * The base of the hand-written bindings: the data-binding compiler does not run here, so each
 * binding sets its views itself when a variable is set, and has nothing left to execute.
 */
abstract class ViewsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * false: no observable field change ever triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * false tells callers no variable is known; values go through the typed members.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    /**
     * false, so executePendingBindings has nothing to run.
     */
    override fun hasPendingBindings(): Boolean = false
}
