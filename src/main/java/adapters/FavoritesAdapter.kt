/*
 * Shows the favourites list, a mix of HeaderItem and FavoriteItem objects held as Any. Each row's
 * type picks its layout: a header shows its title, and a favourite shows its name and calls the
 * item's onRemove from its remove button. submitItems replaces the whole list.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import listitems.FavoriteItem
import listitems.HeaderItem

/** Shows the favourites list: section headers and favourites, each with a remove button. */
class FavoritesAdapter : RecyclerView.Adapter<FavoritesAdapter.Holder>() {

    private var items: List<Any> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Replaces the whole list; with [notify] the list is redrawn. */
    fun submitItems(items: List<Any>, notify: Boolean) {
        // Keeps a copy of the caller's list. Without notify the caller must refresh the list
        // itself.
        this.items = items.toList()
        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id serves as the view type, and onCreateViewHolder inflates it directly. Anything
     * that is not a HeaderItem gets the favourite layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is HeaderItem) R.layout.item_favorite_header else R.layout.item_favorite

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is HeaderItem -> (holder.itemView as TextView).text = item.title
            is FavoriteItem -> {
                // Both ids must be in item_favorite. The remove listener is set again on every
                // bind, so recycled rows remove their current favourite.
                holder.itemView.findViewById<TextView>(R.id.favorite_name)!!.text = item.favorite.name
                holder.itemView.findViewById<View>(R.id.remove_favorite)!!.setOnClickListener { item.onRemove(item.favorite) }
            }
        }
    }
}
