package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Each call adds one more decoration, so calling it twice on the same list draws two.
 */
fun RecyclerView.addListDividerItemDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** Rows keep their size whatever they show, and nothing glows past the list's ends. */
fun RecyclerView.applyListDefaults() {
    setHasFixedSize(true)
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
