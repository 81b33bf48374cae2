package databinding

import android.view.View
import com.cyvator.R
import com.cyvator.databinding.ViewsBinding

/** Binding of layout/fragment_logout: its button calls the click listener. */
class FragmentLogoutBinding(root: View) : ViewsBinding(root) {
    /**
     * The layout must have R.id.logout, or !! throws when the binding is made.
     */
    private val logout: View = root.findViewById(R.id.logout)!!

    fun setClickListener(listener: View.OnClickListener?) = logout.setOnClickListener(listener)
}
