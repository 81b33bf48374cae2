/*
 * Holds the account screen's views and writes each property into them as it is set. handler wires
 * the sign-in and studio taps, user picks the button's text and whether the studio link shows, and
 * the plan, promo and version properties fill their text views. assetUrl is only stored.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import com.cyvator.databinding.ViewsBinding
import handlers.AccountDetailHandler

/** Binding of layout/fragment_account_detail. */
class FragmentAccountDetailBinding(root: View) : ViewsBinding(root) {
    /**
     * The cast throws ClassCastException unless the layout's root is a LinearLayout.
     */
    val rootLayout: LinearLayout = root as LinearLayout
    /**
     * Each !! makes construction throw if the layout lacks that id.
     */
    val list: RecyclerView = root.findViewById(R.id.list)!!
    val infoBtn: ImageButton = root.findViewById(R.id.info_btn)!!
    val signIn: Button = root.findViewById(R.id.sign_in)!!
    private val switchStudio: TextView = root.findViewById(R.id.switch_studio)!!
    private val planNameView: TextView = root.findViewById(R.id.plan_name)!!
    private val planCountView: TextView = root.findViewById(R.id.plan_count)!!
    private val promoBannerView: TextView = root.findViewById(R.id.promo_banner)!!
    private val appVersionView: TextView = root.findViewById(R.id.app_version)!!

    var handler: AccountDetailHandler? = null
        set(value) {
            field = value
            // The listeners capture value, so a null handler leaves taps that do nothing; the
            // studio text is read at tap time, not when the handler is set.
            signIn.setOnClickListener { value?.onSignInClick() }
            switchStudio.setOnClickListener { value?.onStudioSelected(switchStudio.text.toString()) }
        }

    /** Whether a guest uses the app (the layout names it user): the button signs in or out. */
    var user: Boolean? = null
        set(value) {
            field = value
            // Only false shows log out; true and null both show sign in.
            signIn.setText(if (value != false) R.string.sign_in else R.string.log_out)
            switchStudio.visibility = if (value == false) View.VISIBLE else View.GONE
        }

    var assetUrl: String? = null

    var planName: String? = null
        set(value) {
            field = value
            planNameView.text = value.orEmpty()
        }

    var planMapCount: Int = 0
        set(value) {
            field = value
            // Zero or less clears the text; 3 picks the plural form for 3 and fills it with 3.
            planCountView.text = if (value > 0) root.resources.getQuantityString(R.plurals.plan_count, value, value) else ""
        }

    var promoOffer: String? = null
        set(value) {
            field = value
            promoBannerView.text = value
            // Both null and an empty string hide the banner.
            promoBannerView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var appVersion: String? = null
        set(value) {
            field = value
            appVersionView.text = value
        }
}
