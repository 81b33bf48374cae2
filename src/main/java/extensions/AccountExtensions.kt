/*
 * Helpers for screens: drawables and colors from resources, a mail intent, the soft keyboard,
 * spans over a piece of text, and an EditText's changes as an RxJava Observable.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

/**
 * The !! throws if ContextCompat returns null for the drawable.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun RecyclerView.addDivider(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** Opens the mail app to write to [address]. */
fun Fragment.openEmail(address: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

/** Shows the soft keyboard for the view that has the focus. */
fun Fragment.showKeyboard() {
    // Does nothing when no view in the fragment has focus.
    val focused = view?.findFocus() ?: return
    val imm = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}

/** Sets [spans] over the first place where [link] stands in this text. */
fun SpannableStringBuilder.spannableWithLinks(link: String, vararg spans: Any): SpannableStringBuilder = apply {
    // First match only: in "Read the Terms" the link "Terms" starts at 9, so each span covers 9 to
    // 14; a missing link gives -1 and no span is set.
    val start = indexOf(link)
    if (start >= 0) spans.forEach { setSpan(it, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** The field's text after each change, while subscribed. */
fun EditText.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Emits after every change, typed or set in code, with a null Editable as an empty string;
        // the text present at subscribe time is not emitted.
        override fun afterTextChanged(s: Editable?) = emitter.onNext(s?.toString().orEmpty())
    }
    addTextChangedListener(watcher)
    // Disposing removes the watcher, so each subscription adds its own watcher and later drops it.
    emitter.setCancellable { removeTextChangedListener(watcher) }
}
