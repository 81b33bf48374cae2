package cj

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/** [text] as a link: in [linkColor] and underlined, to append to a label. */
fun Context.format(text: String, linkColor: Int): CharSequence = createTextLink(text, linkColor)

/**
 * The leading space parts the link from the label; both spans start at 1, so the space itself
 * stays plain.
 */
fun Context.createTextLink(text: String, textColor: Int): CharSequence = SpannableString(" $text").apply {
    setSpan(ForegroundColorSpan(textColor), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(UnderlineSpan(), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
