/*
 * Looks up the cards screen's views when bound and exposes them as properties; getRoot returns the
 * bound view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvator.R
import com.cyvator.xpass.widgets.HudView

/** View binding of layout/xpass_fragment_cards (written by hand: no binding compiler runs here). */
class XpassFragmentCardsBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each !! throws at construction when the layout lacks the id, so a mismatched layout fails in
     * bind rather than at first use.
     */
    val btnBack: Button = root.findViewById<Button>(R.id.btnBack)!!
    val lDisplayEmail: TextView = root.findViewById<TextView>(R.id.lDisplayEmail)!!
    val btnPrimaryAction: Button = root.findViewById<Button>(R.id.btnPrimaryAction)!!
    val viewCard: View = root.findViewById<View>(R.id.viewCard)!!
    val lblEmptyTitle: TextView = root.findViewById<TextView>(R.id.lblEmptyTitle)!!
    val tvCardNumber: TextView = root.findViewById<TextView>(R.id.tvCardNumber)!!
    val lblExp: TextView = root.findViewById<TextView>(R.id.lblExp)!!
    val lblCardNameExpiry: TextView = root.findViewById<TextView>(R.id.lblCardNameExpiry)!!
    val hudView: HudView = root.findViewById<HudView>(R.id.hudView)!!

    override fun getRoot() = root

    companion object {
        /**
         * The constructor is private, so this is how a binding is made; it inflates nothing.
         */
        fun bind(view: View) = XpassFragmentCardsBinding(view)
    }
}
