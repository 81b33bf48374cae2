package contract

import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.BaseViewModel
import util.SchedulersProvider

/** The points tab: the member's latest reward, recent activity and the rewards that points buy. */
data class PointsTabViewState(
    val isLoading: Boolean = false,
    val reward: UserReward? = null,
    val activities: List<UserReward> = emptyList(),
    val rewards: List<UserReward> = emptyList()
)

sealed class PointsTabEvent {
    object Retry : PointsTabEvent()
    object MyActivity : PointsTabEvent()
}

/**
 * Starts not loading, with no reward and empty activity and reward lists.
 */
abstract class PointsTabBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PointsTabViewState, PointsTabEvent>(PointsTabViewState(), schedulersProvider)
