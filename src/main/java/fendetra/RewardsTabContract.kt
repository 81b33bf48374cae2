/*
 * Defines the rewards tab's events and a base view model that sends each event to handleEvent and
 * navigation actions to navigate.
 */
package fendetra

import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import util.SchedulersProvider

/** The rewards tab: the member's points. */
data class RewardsTabViewState(
    val isLoading: Boolean = false,
    val lifetimePoints: Int = 0,
    val availablePoints: Int = 0,
    val pendingPoints: Int = 0
)

sealed class RewardsTabEvent {
    object Reload : RewardsTabEvent()
    data class ItemClick(val payload: UserReward) : RewardsTabEvent()
    object Fail : RewardsTabEvent()
}

/**
 * The state starts not loading, with all point counts at zero, until a subclass sets them.
 */
abstract class RewardsTabBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<RewardsTabViewState, RewardsTabEvent>(RewardsTabViewState(), schedulersProvider) {

    abstract fun handleEvent(event: RewardsTabEvent)

    override fun onEvent(event: RewardsTabEvent) = handleEvent(event)

    /**
     * postState goes straight to BaseViewModel's navigate.
     */
    protected fun postState(action: NavigationAction) = navigate(action)
}
