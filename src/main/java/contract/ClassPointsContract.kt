package contract

import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.BaseViewModel
import qe.FendeTraTab
import util.SchedulersProvider

/** The loyalty hub's state: whether the member has joined, and whether its pages must reload. */
data class FendeTraViewState(
    val hasOptedIn: Boolean = false,
    val isRefreshing: Boolean = false
)

/** What the loyalty hub asks of its view model. */
sealed class ClassPointsEvent {
    object Reset : ClassPointsEvent()
    object Refresh : ClassPointsEvent()
    object Retry : ClassPointsEvent()
    object EmptyStateAction : ClassPointsEvent()
    object InfoClicked : ClassPointsEvent()
    object CloseRequested : ClassPointsEvent()
    /** A tab was tapped: the pager moves to its page. */
    data class SelectPage(val page: FendeTraTab) : ClassPointsEvent()
    /** The pager settled on a page: its tab is marked. */
    data class SelectTab(val tab: FendeTraTab) : ClassPointsEvent()
    object AccountDetail : ClassPointsEvent()
    /**
     * RewardDetail and ActivityDetail both carry a UserReward; an activity uses the same entity as
     * a reward.
     */
    data class RewardDetail(val reward: UserReward) : ClassPointsEvent()
    data class ActivityDetail(val activity: UserReward) : ClassPointsEvent()
    object MyActivity : ClassPointsEvent()
    object MyRewards : ClassPointsEvent()
    object JoinFendeTra : ClassPointsEvent()
}

/**
 * The loyalty hub's view model starts from a state where the member has not joined and nothing
 * reloads.
 */
abstract class ClassPointsBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<FendeTraViewState, ClassPointsEvent>(FendeTraViewState(), schedulersProvider) {

    /** Whether the hub offers to load again after a failure. */
    abstract fun canRetry(): Boolean

    /**
     * Reads the current view state, so it is false until a state with hasOptedIn is set.
     */
    fun isJoined(): Boolean = viewState.hasOptedIn
}
