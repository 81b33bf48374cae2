package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvator.R
import com.cyvator.api.entities.UserReward

/** How a list shows each reward: its points ([DEFAULT], activity) or that it is redeemed ([REDEEMED]). */
enum class RewardDisplay {
    DEFAULT,
    REDEEMED
}

/** A screen whose list of rewards can be tapped. */
interface RewardClickListener

/** Pages of rewards, one row each; a tap hands the reward to [onClick]. */
class RewardAdapter(
    private val display: RewardDisplay,
    private val onClick: (UserReward) -> Unit
) : PagingDataAdapter<UserReward, RewardAdapter.Holder>(SAME_REWARD) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_fendetra_reward, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reward = getItem(position) ?: return
        val resources = holder.itemView.resources
        holder.title.text = reward.title
        holder.details.text = when (display) {
            RewardDisplay.DEFAULT -> resources.getString(R.string.fendetra_points_on, reward.points, reward.date.orEmpty())
            RewardDisplay.REDEEMED -> resources.getString(R.string.fendetra_redeemed_use_by, reward.date.orEmpty())
        }
        holder.itemView.setOnClickListener { onClick(reward) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rewardTitle)!!
        val details: TextView = view.findViewById(R.id.rewardDetails)!!
    }

    private companion object {
        val SAME_REWARD = object : DiffUtil.ItemCallback<UserReward>() {
            override fun areItemsTheSame(oldItem: UserReward, newItem: UserReward) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UserReward, newItem: UserReward) = oldItem == newItem
        }
    }
}
