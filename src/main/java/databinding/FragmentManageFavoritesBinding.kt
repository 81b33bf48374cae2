/*
 * Holds the favorites screen's views: each setter switches only its own view (content, empty or
 * progress), and the back button calls the host's onNavigateBack.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import com.cyvator.account.ManageFavoritesFragment
import com.cyvator.databinding.ViewsBinding

/** Binding of layout/fragment_manage_favorites. */
class FragmentManageFavoritesBinding(root: View) : ViewsBinding(root) {
    val content: View = root.findViewById(R.id.content)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    private val back: View = root.findViewById(R.id.back)!!
    private val title: TextView = root.findViewById(R.id.title)!!
    private val empty: View = root.findViewById(R.id.empty)!!
    private val progress: View = root.findViewById(R.id.progress)!!

    /**
     * With a null host the back tap does nothing.
     */
    fun setNavigationHost(host: ManageFavoritesFragment?) = back.setOnClickListener { host?.onNavigateBack() }

    fun setContentVisible(visible: Boolean) = content.show(visible)

    fun setEmpty(isEmpty: Boolean) = empty.show(isEmpty)

    fun setLoading(isLoading: Boolean) = progress.show(isLoading)

    fun setTitle(text: String?) {
        title.text = text
    }

    /**
     * GONE, not INVISIBLE, so a hidden view takes no space in the layout.
     */
    private fun View.show(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
