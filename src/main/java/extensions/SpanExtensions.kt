package extensions

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Sets [spans] on the first place [part] appears in this text; the text unchanged when it does not. */
fun SpannableStringBuilder.applySpans(part: String, vararg spans: Any): SpannableStringBuilder {
    val start = indexOf(part)
    // Only the first match is spanned; text typed at either end takes none of the spans.
    if (start >= 0) spans.forEach { setSpan(it, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}
