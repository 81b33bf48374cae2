/*
 * Bindings for the loyalty list screens and their shared pieces. A small toolbar binding sets its
 * title once and forwards back clicks to screen callbacks; the activity and rewards screens embed
 * it. The reward detail screen redraws its header binding through the header's observe, and the
 * redeem dialog forwards confirm and cancel to a listener.
 */
package com.cyvator.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import com.cyvator.core.ScreenCallbacks
import imaging.loadImage
import rewarddetail.BackPressHandler
import rewarddetail.ConfirmRedeemListener
import rewarddetail.RewardDetailsHeader

/** The toolbar of layout/fendetra_toolbar: back, and the screen's title. */
class FendeTraToolbarBinding(val root: View, title: Int) {
    private val back: Button = root.findViewById(R.id.toolbarBack)!!

    init {
        // title is a string resource id, applied once here; the toolbar has no setter to change it
        // later.
        root.findViewById<TextView>(R.id.toolbarTitle)!!.setText(title)
    }

    /**
     * Back clicks go to the callbacks given last; null leaves the button inert.
     */
    fun setCallbacks(callbacks: ScreenCallbacks?) = back.setOnClickListener { callbacks?.onToolbarNavigationClick() }
}

/** Binding of layout/fragment_my_activity: the member's activity, page by page. */
class FragmentMyActivityBinding(root: View) : ViewsBinding(root) {
    /**
     * Built from the nested toolbar view, so the layout must contain R.id.toolbar or construction
     * throws.
     */
    val toolbar = FendeTraToolbarBinding(root.findViewById(R.id.toolbar)!!, R.string.fendetra_my_activity)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    private val progress: View = root.findViewById(R.id.progress)!!
    private val error: View = root.findViewById(R.id.errorText)!!

    /**
     * Screen callbacks reach only the toolbar's back button.
     */
    fun setCallbacks(callbacks: ScreenCallbacks?) = toolbar.setCallbacks(callbacks)

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Independent of setLoading, so the progress and error views can show together.
     */
    fun setHasError(hasError: Boolean) {
        error.visibility = if (hasError) View.VISIBLE else View.GONE
    }
}

/** Binding of layout/fragment_my_rewards: the brand's header over the member's redeemed rewards. */
class FragmentMyRewardsBinding(root: View) : ViewsBinding(root) {
    val toolbar = FendeTraToolbarBinding(root.findViewById(R.id.toolbar)!!, R.string.fendetra_my_rewards)
    val brandHeader: TextView = root.findViewById(R.id.brandHeader)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val progress: View = root.findViewById(R.id.progress)!!
    val retry: Button = root.findViewById(R.id.retry)!!

    companion object {
        /**
         * Inflated with no parent view, so the caller attaches the returned root.
         */
        fun inflate(inflater: LayoutInflater) = FragmentMyRewardsBinding(inflater.inflate(R.layout.fragment_my_rewards, null))
    }
}

/** The reward detail's header: back, title, description, and an activity entry's points. */
class RewardDetailHeaderBinding(val root: View) {
    private val back: Button = root.findViewById(R.id.headerBack)!!
    private val image: ImageView = root.findViewById(R.id.headerImage)!!
    private val title: TextView = root.findViewById(R.id.headerTitle)!!
    private val description: TextView = root.findViewById(R.id.headerDescription)!!
    private val points: TextView = root.findViewById(R.id.headerPoints)!!
    private val subtitle: TextView = root.findViewById(R.id.headerSubtitle)!!

    fun setHandler(handler: BackPressHandler?) = back.setOnClickListener { handler?.onBackPressed() }

    /**
     * Copies every header field on each call, so the shown values match the header's current ones.
     */
    fun show(header: RewardDetailsHeader) {
        title.text = header.title
        description.text = header.description
        subtitle.text = header.subtitle
        points.text = header.pointsLabel
        // Points show only when showPoints is true, whatever pointsLabel holds.
        points.visibility = if (header.showPoints) View.VISIBLE else View.GONE
        image.visibility = if (header.imageUri != null) View.VISIBLE else View.GONE
        // With a null imageUri the view is hidden but its old image is not cleared; otherwise the
        // URI's string form is loaded.
        header.imageUri?.let { image.loadImage(it.toString()) }
    }
}

/** Binding of layout/fragment_fendetra_reward_detail: the header, the lock and the rewards. */
class FragmentFendetraRewardDetailBinding(root: View) : ViewsBinding(root) {
    val container: View = root
    val imageBackground: ImageView = root.findViewById(R.id.imageBackground)!!
    val ivLockIcon: ImageView = root.findViewById(R.id.ivLockIcon)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val header = RewardDetailHeaderBinding(root.findViewById(R.id.header)!!)

    /** The screen's handler of back presses. */
    var handler: BackPressHandler? = null
        /**
         * Only setHandler writes it; the header's back button is wired separately through
         * header.setHandler.
         */
        private set

    fun setHandler(handler: BackPressHandler?) {
        this.handler = handler
    }

    /**
     * Hands observe a block that redraws the header binding from this same header object.
     */
    fun setHeader(detailsHeader: RewardDetailsHeader) = detailsHeader.observe { header.show(detailsHeader) }
}

/** Binding of layout/confirm_redeem: redeem or cancel. */
class ConfirmRedeemBinding(root: View) : ViewsBinding(root) {
    private val confirm: Button = root.findViewById(R.id.confirmRedeem)!!
    private val cancel: Button = root.findViewById(R.id.cancelRedeem)!!

    /**
     * Both buttons call the listener set last; null makes them do nothing.
     */
    fun setListener(listener: ConfirmRedeemListener?) {
        confirm.setOnClickListener { listener?.onConfirm() }
        cancel.setOnClickListener { listener?.onCancel() }
    }
}
