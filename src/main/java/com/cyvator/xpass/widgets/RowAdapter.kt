package com.cyvator.xpass.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import widgets.DebouncedClickListener

/**
 * The Xpass lists' adapter: one row per item with a title, an optional subtitle and an optional
 * button; a tap on the row or the button goes to [onTap] or [onAction]. Taps are debounced in the
 * scope that [scope] gives when they happen.
 */
abstract class RowAdapter<T>(private val scope: () -> CoroutineScope) : RecyclerView.Adapter<RowAdapter.Row>() {

    protected var items: List<T> = emptyList()
        private set

    open fun setItems(items: List<T>) {
        this.items = items
        // Every row is bound again.
        notifyDataSetChanged()
    }

    abstract fun title(item: T): String

    open fun subtitle(item: T): String? = null

    /** The title of the row's button; none shows no button. */
    open fun action(item: T): String? = null

    open fun onTap(item: T) {}

    open fun onAction(item: T) {}

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        // 12 dp in pixels for the row's padding: 24 px at density 2.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { textSize = 16f }
        val subtitle = TextView(context)
        texts.addView(title)
        texts.addView(subtitle)
        val button = Button(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // RecyclerView.LayoutParams, since the row is a direct child of the RecyclerView: full
            // width, as tall as its content.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width 0 with weight 1: the texts take the room the button leaves.
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button)
        }
        return Row(row, title, subtitle, button)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.title.text = title(item)
        val subtitle = subtitle(item)
        holder.subtitle.text = subtitle
        // An empty subtitle is hidden just like null.
        holder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        val action = action(item)
        holder.button.text = action
        // Only null hides the button; an empty string shows a button with no text.
        holder.button.visibility = if (action == null) View.GONE else View.VISIBLE
        // New listeners on each bind, since a recycled row shows another item. scope() is called
        // here, at bind time; 500 ms is the debounce passed to DebouncedClickListener.
        holder.itemView.setOnClickListener(DebouncedClickListener(500L, scope()) { onTap(item) })
        holder.button.setOnClickListener(DebouncedClickListener(500L, scope()) { onAction(item) })
    }

    class Row(view: View, val title: TextView, val subtitle: TextView, val button: Button) : RecyclerView.ViewHolder(view)
}
