/*
 * A layout-id-to-binding lookup for the data-binding library, filled from constructor pairs.
 */
package com.cyvator.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Binds the inflated root of each layout id to its hand-written binding class. */
open class LayoutBindings(vararg bindings: Pair<Int, (View) -> ViewDataBinding>) : DataBinderMapper() {
    /**
     * Built from the pairs in order, so a repeated layout id keeps its last constructor.
     */
    private val byLayout = mapOf(*bindings)

    /**
     * An unknown layout id yields null rather than a binding.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        byLayout[layoutId]?.invoke(view)

    /**
     * Only the first view is bound; an empty array gives null.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? =
        views.firstOrNull()?.let { getDataBinder(component, it, layoutId) }

    /**
     * No tag maps to a layout here; subclasses such as the loyalty one override this.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
