package studiofilter

import android.location.Location
import com.cyvator.core.FavoriteState
import com.cyvator.core.mvp.BaseViewModel
import filteritems.FilterItem
import io.reactivex.rxjava3.disposables.Disposable
import util.SchedulersProvider

/**
 * What the studio filter shows: the selected and favourite studios, the nearest others, the ids
 * selected as filters and each studio's favourite state.
 */
data class StudioFilterState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isLoggedIn: Boolean = false,
    val filters: List<String> = emptyList(),
    val studios: List<FilterItem> = emptyList(),
    val others: List<FilterItem> = emptyList(),
    val favoriteStates: Map<String, FavoriteState> = emptyMap()
)

/** What the studio filter screen tells its view model. */
sealed class StudioFilterEvent {
    /** Loads the studios; payload is where the member is, to find the nearest. */
    data class Load(val payload: Location) : StudioFilterEvent()
    data class ToggleFilter(val filterId: String) : StudioFilterEvent()
    data class ToggleFavorite(val state: FavoriteState) : StudioFilterEvent()
    object Confirm : StudioFilterEvent()
}

/** The base of the studio filter's view model: its state is changed by copying the current one. */
abstract class AbstractStudioFilterViewModel(protected val schedulersProvider: SchedulersProvider) :
    BaseViewModel<StudioFilterState, StudioFilterEvent>(StudioFilterState(), schedulersProvider) {

    /**
     * The current state, for subclasses that read before they change it.
     */
    protected fun stateOf(): StudioFilterState = viewState

    /**
     * The change gets the current state as receiver and returns the next one, e.g. setState {
     * copy(isLoading = true) }. Fields left out of the copy keep their values.
     */
    protected fun setState(change: StudioFilterState.() -> StudioFilterState) = updateViewState(viewState.change())

    /** Keeps the request's subscription until the view model is cleared. */
    protected fun addToSubscriptions(disposable: Disposable) {
        // Gives subclasses a plain call to the base class's subscription keeping.
        disposable.addToSubscriptions()
    }
}
