package resources

import com.cyvator.R

// The string resources that the display models (viewmodels) show.
object ResourceIds {
    /**
     * These hold resource ids, not texts; resolve them through a context.
     */
    val milestoneLabel = R.string.milestone_label
    val quantityLabel = R.string.quantity_label
    val summaryTitleFirst = R.string.summary_title_first
    val summaryTitleSecond = R.string.summary_title_second
}
