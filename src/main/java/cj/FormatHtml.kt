package cj

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** This HTML text as styled text. */
fun String.formatHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
