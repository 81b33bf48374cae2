package com.cyvator.databinding

import android.view.View
import android.widget.LinearLayout
import com.cyvator.R

/** Binding of layout/fragment_studio_filter: the rows are added to studios and others. */
class FragmentStudioFilterBinding(root: View) : ViewsBinding(root) {
    val progress: View = root.findViewById(R.id.progress)!!
    val error: View = root.findViewById(R.id.error)!!
    /**
     * Rows go into studios or others; nothing here clears rows added earlier.
     */
    val studios: LinearLayout = root.findViewById(R.id.studios)!!
    val others: LinearLayout = root.findViewById(R.id.others)!!
    val confirm: View = root.findViewById(R.id.confirm)!!
}
