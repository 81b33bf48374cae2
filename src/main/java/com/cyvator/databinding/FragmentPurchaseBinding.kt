/*
 * Looks up the purchase screen's views for its fragment: a radio group that receives the package
 * choices, with progress, error and retry for loading them; promo code and gift card entry with
 * their status texts; the payment method with add-card and add-bank buttons; and buy.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.cyvator.R

/** Binding of layout/fragment_purchase: the packages on sale are added to packages. */
class FragmentPurchaseBinding(root: View) : ViewsBinding(root) {
    /**
     * Each lookup ends in !!, so the layout must contain every view below or construction throws.
     */
    val packages: RadioGroup = root.findViewById(R.id.packages)!!
    val progress: View = root.findViewById(R.id.progress)!!
    val packageError: TextView = root.findViewById(R.id.package_error)!!
    val retry: Button = root.findViewById(R.id.retry)!!
    val packageName: TextView = root.findViewById(R.id.package_name)!!
    val price: TextView = root.findViewById(R.id.price)!!
    val promoCode: EditText = root.findViewById(R.id.promo_code)!!
    val applyPromo: Button = root.findViewById(R.id.apply_promo)!!
    val promoStatus: TextView = root.findViewById(R.id.promo_status)!!
    val giftCardCode: EditText = root.findViewById(R.id.gift_card_code)!!
    val checkGiftCard: Button = root.findViewById(R.id.check_gift_card)!!
    val clearGiftCard: Button = root.findViewById(R.id.clear_gift_card)!!
    val giftCardStatus: TextView = root.findViewById(R.id.gift_card_status)!!
    val card: TextView = root.findViewById(R.id.card)!!
    val addCard: Button = root.findViewById(R.id.add_card)!!
    val addBank: Button = root.findViewById(R.id.add_bank)!!
    val buy: Button = root.findViewById(R.id.buy)!!
}
