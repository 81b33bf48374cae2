package widgets

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A click listener that runs [onClick] for a tap and ignores every further tap until [intervalMs]
 * has passed since that accepted one. The wait runs in [lifecycleScope], so it ends with it.
 */
class DebouncedClickListener(
    private val intervalMs: Long,
    private val lifecycleScope: CoroutineScope,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var accepting = true

    override fun onClick(v: View) {
        if (!accepting) return
        accepting = false
        lifecycleScope.launch {
            delay(intervalMs)
            accepting = true
        }
        onClick.invoke(v)
    }
}

/**
 * Sets a [DebouncedClickListener] of [intervalMs] on this view, waiting in the scope of the view's
 * lifecycle owner, or in a main scope when it has none.
 */
fun View.setDebouncedClickListener(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
    setOnClickListener(DebouncedClickListener(intervalMs, scope, onClick))
}

/** The same as [setDebouncedClickListener]. */
fun View.onDebouncedClickListener(onClick: (View) -> Unit) = setDebouncedClickListener(onClick = onClick)

/** The same as [setDebouncedClickListener]. */
fun View.debounce(onClick: (View) -> Unit) = setDebouncedClickListener(onClick = onClick)
