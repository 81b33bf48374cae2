package events

import android.view.View

/** Runs [action] on each tap of this view. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
