/*
 * Bindings for the pages of the loyalty screen: a points summary with tier and next reward, a page
 * with the latest reward, activity and reward lists, and a points balance page with a button to
 * the member's rewards. Each page builds itself through inflate and exposes its views for the
 * caller to fill.
 */
package com.cyvator.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvator.R

/** Binding of layout/fendetra_page_class_points: the member's summary and next reward. */
class FendeTraClassPointsPageBinding(root: View) : ViewsBinding(root) {
    val progress: View = root.findViewById(R.id.progress)!!
    val message: TextView = root.findViewById(R.id.message)!!
    val schoolName: TextView = root.findViewById(R.id.schoolName)!!
    val schoolPoints: TextView = root.findViewById(R.id.schoolPoints)!!
    val tier: TextView = root.findViewById(R.id.tier)!!
    val spotlights: TextView = root.findViewById(R.id.spotlights)!!
    val featuredPoint: TextView = root.findViewById(R.id.featuredPoint)!!

    companion object {
        /**
         * Inflates without a parent, so the caller must attach the page's root.
         */
        fun inflate(inflater: LayoutInflater) =
            FendeTraClassPointsPageBinding(inflater.inflate(R.layout.fendetra_page_class_points, null))
    }
}

/** Binding of layout/fendetra_page_points: the latest reward, recent activity and rewards. */
class FendeTraPointsPageBinding(root: View) : ViewsBinding(root) {
    val progress: View = root.findViewById(R.id.progress)!!
    val latestReward: TextView = root.findViewById(R.id.latestReward)!!
    /**
     * A LinearLayout, so activity rows go in as child views rather than through an adapter.
     */
    val activityList: LinearLayout = root.findViewById(R.id.activityList)!!
    val allActivity: Button = root.findViewById(R.id.allActivity)!!
    val rewardList: LinearLayout = root.findViewById(R.id.rewardList)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = FendeTraPointsPageBinding(inflater.inflate(R.layout.fendetra_page_points, null))
    }
}

/** Binding of layout/fendetra_page_rewards: the member's points, and their rewards. */
class FendeTraRewardsPageBinding(root: View) : ViewsBinding(root) {
    /**
     * Each lookup throws if the page layout lacks its id.
     */
    val progress: View = root.findViewById(R.id.progress)!!
    val availablePoints: TextView = root.findViewById(R.id.availablePoints)!!
    val pendingPoints: TextView = root.findViewById(R.id.pendingPoints)!!
    val lifetimePoints: TextView = root.findViewById(R.id.lifetimePoints)!!
    /**
     * Exposed as a Button for the caller to set its click.
     */
    val myRewards: Button = root.findViewById(R.id.myRewards)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = FendeTraRewardsPageBinding(inflater.inflate(R.layout.fendetra_page_rewards, null))
    }
}
