package widget

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R

/** A line of [height] pixels below each row but the last. */
class ListDividerItemDecoration(private val height: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (last) 0 else height)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, R.color.fendetra_divider)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            canvas.drawRect(
                parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + height).toFloat(), paint
            )
        }
    }
}

/**
 * A message shown over the screen until it is dismissed (or the screen goes); [shown] says whether
 * it starts shown once attached.
 */
class ProgressState(private var shown: Boolean) : DefaultLifecycleObserver {

    private var dialog: Dialog? = null
    private var message: String? = null

    fun attach(context: Context) {
        dialog = Dialog(context).apply {
            setContentView(R.layout.fendetra_progress_state)
            setCanceledOnTouchOutside(true)
        }
        if (shown) show(message)
    }

    fun show(message: String?) {
        this.message = message
        shown = true
        dialog?.run {
            findViewById<TextView>(R.id.progressMessage)?.text = message
            show()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
    }
}
