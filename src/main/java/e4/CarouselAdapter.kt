/*
 * Feeds the carousel's RecyclerView: setItems swaps the list, and each bound row sets its title
 * and body from the page's string resources.
 */
package e4

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import jk.CarouselItem

/** The onboarding carousel's pages: each shows its page's title and text. */
class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.Holder>() {
    private var items: List<CarouselItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CarouselItem>, notify: Boolean) {
        this.items = items
        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Inflated with the parent for its layout params but not attached; RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.xpass_item_carousel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // titleRes and bodyRes are resource ids, so setText loads the text from resources.
        holder.title.setText(items[position].page.titleRes)
        holder.body.setText(items[position].page.bodyRes)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tvCarouselTitle)!!
        val body: TextView = view.findViewById<TextView>(R.id.tvCarouselBody)!!
    }
}
