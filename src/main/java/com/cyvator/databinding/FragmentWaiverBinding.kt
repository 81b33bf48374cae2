/*
 * Holds the waiver screen's views: the text, loading and error states with retry, and the agree
 * control; every lookup throws if its id is missing.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.TextView
import com.cyvator.R

/** Binding of layout/fragment_waiver. */
class FragmentWaiverBinding(root: View) : ViewsBinding(root) {
    val progress: View = root.findViewById(R.id.progress)!!
    val waiverText: TextView = root.findViewById(R.id.waiver_text)!!
    val errorText: TextView = root.findViewById(R.id.error_text)!!
    val retry: View = root.findViewById(R.id.retry)!!
    val agree: View = root.findViewById(R.id.agree)!!
}
