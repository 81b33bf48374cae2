/*
 * Draws the reward detail as a list of RewardDetailItem rows, each of which supplies its own
 * layout and binds its own view. submitList swaps in the new list and lets DiffUtil compare the
 * old and new rows, using the items' isSameRow and hasSameContents. It then sends only the
 * inserts, removals, moves and changes to the RecyclerView.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import rewarditem.RewardDetailItem

/** The reward detail's rows, each drawn by its own item. */
class RewardAdapter : RecyclerView.Adapter<RewardAdapter.Holder>() {

    /**
     * The list currently shown. It is replaced only by submitList.
     */
    private var items: List<RewardDetailItem> = emptyList()

    /** Shows [newItems], telling the list only what changed; [detectMoves] also finds moved rows. */
    fun submitList(newItems: List<RewardDetailItem>, detectMoves: Boolean) {
        // The old list is kept before the swap, and items is set before dispatching. By the time
        // RecyclerView rebinds rows after dispatchUpdatesTo, getItemCount and onBindViewHolder
        // already read the new list.
        val old = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = newItems.size

            // Decides whether two positions are the same row. Only rows that match here are then
            // checked with areContentsTheSame.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].isSameRow(newItems[newPosition])

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].hasSameContents(newItems[newPosition])
        }, detectMoves).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's layout id is its view type. onCreateViewHolder inflates that id directly, and
     * only rows with the same layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = items[position].bind(holder.itemView)

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
