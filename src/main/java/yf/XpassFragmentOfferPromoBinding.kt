/*
 * Looks up the offer screen's buttons and text views once, when bind is called on the inflated
 * layout; `!!` makes a missing id throw at that point.
 */
package yf

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvator.R

/** View binding of layout/xpass_fragment_offer_promo (written by hand: no binding compiler runs here). */
class XpassFragmentOfferPromoBinding private constructor(private val root: View) : ViewBinding {
    val btnClose: Button = root.findViewById<Button>(R.id.btnClose)!!
    val btnRedeemOffer: Button = root.findViewById<Button>(R.id.btnRedeemOffer)!!
    val btnLogin: TextView = root.findViewById<TextView>(R.id.btnLogin)!!
    val titleView: TextView = root.findViewById<TextView>(R.id.titleView)!!
    val descriptionView: TextView = root.findViewById<TextView>(R.id.descriptionView)!!
    val priceView: TextView = root.findViewById<TextView>(R.id.priceView)!!
    val detailView: TextView = root.findViewById<TextView>(R.id.detailView)!!

    override fun getRoot() = root

    companion object {
        /**
         * The only way in, as the constructor is private; it does not inflate anything, so the
         * caller passes an already inflated view.
         */
        fun bind(view: View) = XpassFragmentOfferPromoBinding(view)
    }
}
