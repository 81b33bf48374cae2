package com.cyvator.xpass.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** The Xpass screens' loading indicator: shown while a screen waits for the server. */
class HudView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // GONE, not INVISIBLE, so the indicator takes no room while hidden.
        visibility = View.GONE
    }
}
