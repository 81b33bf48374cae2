/*
 * Shows the account menu from a list of AccountDetailItem. Each row shows its action's title, an
 * optional description and an optional icon, and a tap passes the action back to the item's
 * onClick. setItems replaces the whole list, and the list is redrawn only when the caller asks for
 * it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import items.AccountDetailItem

/** Shows the account menu: each entry's icon, title and description; a tap runs its action. */
class ActionsAdapter : RecyclerView.Adapter<ActionsAdapter.Holder>() {

    private var items: List<AccountDetailItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // Each of the three ids must exist in item_account_action. A missing one throws when the
        // holder is created.
        val icon: ImageView = view.findViewById(R.id.action_icon)!!
        val title: TextView = view.findViewById(R.id.action_title)!!
        val description: TextView = view.findViewById(R.id.action_description)!!
    }

    /** Replaces the whole menu; with [notify] the list is redrawn. */
    fun setItems(items: List<AccountDetailItem>, notify: Boolean) {
        // Keeps a copy, so later changes to the caller's list do not reach the adapter without
        // another call.
        this.items = items.toList()
        // With notify false the caller must refresh the list itself, or the rows shown and the
        // item count can disagree.
        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_account_action, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.action.title
        holder.description.text = item.action.description
        // The description is hidden when it is null or empty, so no blank line is left.
        holder.description.visibility = if (item.action.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With no icon the drawable is cleared, so a recycled holder does not keep the previous
        // row's icon.
        item.action.icon?.let { holder.icon.setImageResource(it) } ?: holder.icon.setImageDrawable(null)
        // The listener is set again on every bind, so a recycled row runs its current item's
        // action.
        holder.itemView.setOnClickListener { item.onClick(item.action) }
    }
}
