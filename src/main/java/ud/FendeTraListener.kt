package ud

import com.cyvator.api.entities.UserReward

/** What the pages of the loyalty hub ask of the hub. */
interface FendeTraListener {
    /** An entry of the member's activity was tapped. */
    fun onRewardSelected(reward: UserReward)

    /** A reward was tapped. */
    fun onRewardDetail(reward: UserReward)

    /**
     * Decides the pager's pages: the tabs when true, the join page alone when false.
     */
    fun isJoined(): Boolean

    /**
     * Moves the hub to the points tab.
     */
    fun showPointsTab()
}

/** The birthday step's controls. */
interface JoinFendeTraBirthdayListener {
    fun cancel()

    fun onConfirm()

    fun showDatePicker()
}
