package com.cyvator.xpass.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A bar that tells its [TapListener] when it is tapped. */
class TapView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    interface TapListener {
        fun onTap()
    }

    fun setTapListener(listener: TapListener) {
        // Replaces any click listener set before, so only one listener is ever active.
        setOnClickListener { listener.onTap() }
    }
}
