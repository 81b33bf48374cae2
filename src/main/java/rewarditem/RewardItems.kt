/*
 * Models the reward detail's list rows as typed items that each carry a layout id and fill their
 * own view. isSameRow and hasSameContents let two rows be compared, so changes in the list can be
 * told apart. Section rows match on their order and reward rows on their index. Both compare
 * contents through data-class equality of the wrapped item.
 */
package rewarditem

import android.view.View
import android.widget.TextView
import com.cyvator.R
import com.cyvator.api.entities.UserRewardType
import rewardmodel.RewardListItem

/** A row of the reward detail's list: its layout, and how it fills that layout. */
sealed class RewardDetailItem {
    abstract val layoutId: Int

    abstract fun bind(view: View)

    /** Whether [other] stands for the same row, maybe with other contents. */
    abstract fun isSameRow(other: RewardDetailItem): Boolean

    /**
     * True only when [other] is the same subclass and its wrapped item is equal field by field, so
     * any changed field, the lock state included, counts as a change.
     */
    abstract fun hasSameContents(other: RewardDetailItem): Boolean
}

class SectionItem(val item: RewardListItem.Section) : RewardDetailItem() {
    override val layoutId: Int get() = R.layout.item_fendetra_detail_section

    override fun bind(view: View) {
        // The !! throws if the layout has no sectionTitle view.
        view.findViewById<TextView>(R.id.sectionTitle)!!.text = item.title
    }

    override fun isSameRow(other: RewardDetailItem) = other is SectionItem && other.item.order == item.order

    override fun hasSameContents(other: RewardDetailItem) = other is SectionItem && other.item == item
}

/** A reward; a tap hands its index to [onRewardClicked]. */
class RewardItem(val item: RewardListItem.Reward, val onRewardClicked: (Int) -> Unit) : RewardDetailItem() {
    override val layoutId: Int get() = R.layout.item_fendetra_detail_reward

    override fun bind(view: View) {
        val reward = item.reward
        val resources = view.resources
        view.findViewById<TextView>(R.id.rewardTitle)!!.text = reward?.title.orEmpty()
        // The checks run in order. A missing reward shows nothing. Class and bonus entries show
        // their points and date even when redeemed. Then come the redeemed text, the locked text,
        // and finally tap to redeem. Example: an unredeemed, locked 50-point guest pass shows the
        // locked text with 50.
        view.findViewById<TextView>(R.id.rewardDetails)!!.text = when {
            reward == null -> ""
            reward.type == UserRewardType.CLASS || reward.type == UserRewardType.BONUS ->
                resources.getString(R.string.fendetra_points_on, reward.points, reward.date.orEmpty())
            reward.redeemed -> resources.getString(R.string.fendetra_redeemed_tap_to_show)
            item.isLocked -> resources.getString(R.string.fendetra_locked_needs, reward.points)
            else -> resources.getString(R.string.fendetra_tap_to_redeem, reward.points)
        }
        // Passes on the item's index, not the reward itself.
        view.setOnClickListener { onRewardClicked(item.index) }
    }

    /**
     * Matches by index alone, so a reward whose lock or redeem state changes stays the same row
     * and only its contents differ.
     */
    override fun isSameRow(other: RewardDetailItem) = other is RewardItem && other.item.index == item.index

    override fun hasSameContents(other: RewardDetailItem) = other is RewardItem && other.item == item
}
