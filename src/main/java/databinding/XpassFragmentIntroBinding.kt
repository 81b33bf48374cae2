/*
 * Looks up the intro screen's title, subtitle and two buttons when bound; getRoot returns the
 * bound view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvator.R

/** View binding of layout/xpass_fragment_intro (written by hand: no binding compiler runs here). */
class XpassFragmentIntroBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each !! throws during bind if the layout lacks that id.
     */
    val tvTitle: TextView = root.findViewById<TextView>(R.id.tvTitle)!!
    val tvSubtitle: TextView = root.findViewById<TextView>(R.id.tvSubtitle)!!
    val btnSignUp: Button = root.findViewById<Button>(R.id.btnSignUp)!!
    val btnClose: Button = root.findViewById<Button>(R.id.btnClose)!!

    override fun getRoot() = root

    companion object {
        /**
         * Wraps an inflated view; it inflates nothing.
         */
        fun bind(view: View) = XpassFragmentIntroBinding(view)
    }
}
