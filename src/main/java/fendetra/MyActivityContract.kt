/*
 * Defines the activity screen's events and a base view model that hands each event to handleEvent
 * and navigation actions to navigate.
 */
package fendetra

import androidx.paging.PagingData
import com.cyvator.api.entities.UserReward
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import util.SchedulersProvider

/** The member's activity, as pages. */
data class MyActivityViewState(
    val isLoading: Boolean = true,
    val activities: PagingData<UserReward>? = null,
    val error: String? = null
)

sealed class MyActivityEvent {
    object Refresh : MyActivityEvent()
    data class ItemClick(val payload: UserReward) : MyActivityEvent()
}

/**
 * Subclasses implement handleEvent; the state starts loading, with no pages.
 */
abstract class MyActivityBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<MyActivityViewState, MyActivityEvent>(MyActivityViewState(), schedulersProvider) {

    abstract fun handleEvent(event: MyActivityEvent)

    override fun onEvent(event: MyActivityEvent) = handleEvent(event)

    /**
     * postState passes the action to BaseViewModel's navigate.
     */
    protected fun postState(action: NavigationAction) = navigate(action)
}
