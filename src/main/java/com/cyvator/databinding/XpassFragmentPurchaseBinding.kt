/*
 * Wraps an inflated Xpass purchase view and looks up every control and text at once. It exposes
 * the back, primary, promo and add-card buttons, the save-card switch and promo input, value views
 * for plan, price and confirmation, the card's number, name and expiry, the total breakdown and a
 * progress HUD.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvator.R
import com.cyvator.xpass.widgets.HudView
import widgets.PromoInputView
import widgets.ValueView

/** View binding of layout/xpass_fragment_purchase (written by hand: no binding compiler runs here). */
class XpassFragmentPurchaseBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so a missing id fails construction with a NullPointerException.
     */
    val btnBack: Button = root.findViewById<Button>(R.id.btnBack)!!
    /**
     * Typed as CompoundButton, so any checkable widget in the layout fits.
     */
    val saveCardSwitch: CompoundButton = root.findViewById<CompoundButton>(R.id.saveCardSwitch)!!
    /**
     * Custom widget types; the layout must declare these exact classes, or the typed lookup fails
     * with a cast error.
     */
    val txtPromo: PromoInputView = root.findViewById<PromoInputView>(R.id.txtPromo)!!
    val btnPrimary: Button = root.findViewById<Button>(R.id.btnPrimary)!!
    val btnPromoApply: Button = root.findViewById<Button>(R.id.btnPromoApply)!!
    val btnAddNewCard: Button = root.findViewById<Button>(R.id.btnAddNewCard)!!
    val lblTerms: TextView = root.findViewById<TextView>(R.id.lblTerms)!!
    val planView: ValueView = root.findViewById<ValueView>(R.id.planView)!!
    val priceView: ValueView = root.findViewById<ValueView>(R.id.priceView)!!
    val confirmView: ValueView = root.findViewById<ValueView>(R.id.confirmView)!!
    val txtExpiration: TextView = root.findViewById<TextView>(R.id.txtExpiration)!!
    val txtNumber: TextView = root.findViewById<TextView>(R.id.txtNumber)!!
    val txtName: TextView = root.findViewById<TextView>(R.id.txtName)!!
    val lblEmptyTitle: TextView = root.findViewById<TextView>(R.id.lblEmptyTitle)!!
    val viewPaymentChange: View = root.findViewById<View>(R.id.viewPaymentChange)!!
    val viewAddNewCard: View = root.findViewById<View>(R.id.viewAddNewCard)!!
    val txtTotal: TextView = root.findViewById<TextView>(R.id.txtTotal)!!
    val txtSubTotal: TextView = root.findViewById<TextView>(R.id.txtSubTotal)!!
    val txtTax: TextView = root.findViewById<TextView>(R.id.txtTax)!!
    val numberView: TextView = root.findViewById<TextView>(R.id.numberView)!!
    val nameView: TextView = root.findViewById<TextView>(R.id.nameView)!!
    /**
     * Typed as HudView so the widget's own methods are reachable without a cast.
     */
    val progress: HudView = root.findViewById<HudView>(R.id.progress)!!

    override fun getRoot() = root

    companion object {
        /**
         * The only way to build one, as the constructor is private.
         */
        fun bind(view: View) = XpassFragmentPurchaseBinding(view)
    }
}
