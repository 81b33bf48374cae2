/*
 * View model for a studio filter screen that turns events into state changes and service calls.
 * Load fetches studios near a payload, favorite ids and locations together, merges them into
 * filter items, and splits those into the chosen-plus-favorite list, the nearby others and a
 * per-id favorite map. Toggle events edit the filter list or a favorite flag through stateOf and
 * setState. Confirm sends the chosen ids to the studios service, then saves them with a title in
 * the auth service and publishes them on the bus. Each request's subscription is handed to
 * addToSubscriptions.
 */
package app.booking

import communication.BusMessage
import communication.CommunicationBus
import com.cyvator.R
import com.cyvator.api.entities.Studio
import com.cyvator.core.ErrorHandler
import com.cyvator.core.FavoriteState
import com.cyvator.core.mvp.NavigationAction
import filteritems.FilterItem
import filteritems.toLocationFilterItem
import filteritems.toStudioFilterItem
import locations.Location
import rx.SingleZipper
import rx.applyCompletableSchedulers
import rx.applySchedulers
import services.AuthService
import services.StudiosService
import strings.StringProvider
import studiofilter.AbstractStudioFilterViewModel
import studiofilter.StudioFilterEvent
import util.Logger
import util.SchedulersProvider

class StudioFilterViewModel(
    private val studiosService: StudiosService,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBus,
    private val stringProvider: StringProvider,
    private val authService: AuthService,
    schedulersProvider: SchedulersProvider,
) : AbstractStudioFilterViewModel(schedulersProvider) {

    companion object {}

    override fun onEvent(event: StudioFilterEvent) {
        when (event) {
            is StudioFilterEvent.Load -> loadStudios(event)
            is StudioFilterEvent.ToggleFilter -> toggleFilter(event.filterId)
            is StudioFilterEvent.ToggleFavorite -> toggleFavorite(event.state)
            is StudioFilterEvent.Confirm -> confirmSelection()
        }
    }

    private fun loadStudios(event: StudioFilterEvent.Load) {
        // The three calls are zipped on the io scheduler, so a failure in any of them reaches the
        // error handler below.
        val data = SingleZipper.zip(
            studiosService.getStudios(event.payload),
            studiosService.getFavoriteIds(),
            studiosService.getLocations(),
            schedulersProvider.io()
        ).map { response ->
            val items: List<FilterItem> = buildFilterItems(
                response.first.studios,
                response.third,
                response.second
            )

            val selected = mutableListOf<FilterItem>()
            val favorites = mutableListOf<FilterItem>()
            val others = mutableListOf<FilterItem>()
            items.forEach {
                when {
                    // Selected wins over favorite, so an item that is both appears only once, in
                    // the selected group.
                    authService.selectedFilters().contains(it.id) -> selected.add(it)
                    response.second.contains(it.id) -> favorites.add(it)
                    else -> others.add(it)
                }
            }
            // Only the ten nearest of the remaining items are shown
            val nearestOthersFiltered = others.sortedBy { it.position.distanceTo(event.payload) }.take(10)

            val states = items.map {
                FavoriteState(it.id, it.name, response.second.contains(it.id))
            }

            // Selected items come before favorites in the first list. associateBy keys the
            // favorite states by id, and a repeated id keeps its last state.
            Triple(selected + favorites, nearestOthersFiltered, states.associateBy { it.id })
        }.applySchedulers(schedulersProvider)
            .doOnSubscribe { setState { copy(isLoading = true, hasError = false) } }

        // Login state and saved filters are read from the auth service when the result arrives,
        // not when the load started.
        val request = data.subscribe({
            setState {
                copy(
                    isLoading = false,
                    isLoggedIn = authService.isLoggedIn(),
                    filters = authService.selectedFilters(),
                    studios = it.first,
                    others = it.second,
                    favoriteStates = it.third
                )
            }
        }) {
            Logger.error("StudioFilterViewModel", it, "Error fetching studios")
            setState { copy(isLoading = false, hasError = true) }
        }
        addToSubscriptions(request)
    }

    private fun buildFilterItems(
        studios: List<Studio>,
        locations: List<Location>,
        favoriteIds: List<String>
    ): MutableList<FilterItem> {
        // Studios go first, flagged as favorites from the fetched ids.
        val result = mutableListOf<FilterItem>()

        result.addAll(studios.map {
            it.toStudioFilterItem(favoriteIds.contains(it.id))
        })

        val allGymIds = studios.map { it.id }
        // A location whose id matches a studio is dropped. For example, studios A and B with
        // locations B and C give the items A, B and C, where C is the only location item.
        result.addAll(locations.filterNot { allGymIds.contains(it.id) }.map {
            it.toLocationFilterItem()
        })

        return result
    }

    private fun confirmSelection() {
        val selected = mutableListOf<String>()
        var toolbarTitle: String
        with(stateOf()) {
            // With exactly one filter, the title is that item's name, or empty if the id is in
            // neither loaded list. With any other count, including zero, the count is formatted
            // into the string resource.
            if (filters.size == 1) {
                val item = (studios + others).firstOrNull { x -> x.id == filters[0] }
                toolbarTitle = item?.name ?: ""
            } else {
                toolbarTitle = stringProvider.getString(R.string.studio_filter_title_count).format(filters.size)
            }

            // Only the chosen studios are sent as selected.
            selected.addAll(filters)
        }

        // doOnComplete runs before the subscriber's completion callback, so the filters and title
        // are saved before they are published and the screen closes. On error, nothing is saved
        // and only a message is shown.
        val request = studiosService.select(selected).applyCompletableSchedulers(schedulersProvider)
            .doOnComplete { persistSelection(toolbarTitle) }
            .subscribe({ publishSelection(toolbarTitle) }) { navigate(NavigationAction.DisplayError(errorHandler.getMessage(it))) }
        addToSubscriptions(request)
    }

    private fun persistSelection(toolbarTitle: String) {
        authService.saveFilters(stateOf().filters)
        authService.saveTitle(toolbarTitle)
    }

    private fun publishSelection(toolbarTitle: String) {
        communicationBus.publish(BusMessage.SelectStudios(stateOf().filters, toolbarTitle))
        navigate(NavigationAction.CloseScreen())
    }

    /**
     * The id is added when absent and removed when present, so two toggles restore the list.
     */
    private fun toggleFilter(id: String) {
        val contains = stateOf().filters.contains(id)
        val mutable = stateOf().filters.toMutableList()
        if (contains) {
            mutable.remove(id)
        } else {
            mutable.add(id)
        }
        setState { copy(filters = mutable) }
    }

    private fun toggleFavorite(state: FavoriteState) {
        // The state passed in holds the current flag, so a favorite item is sent for removal.
        val remove = state.isFavorite
        val request = studiosService.setFavorite(state.id, state.name, remove)
            .doOnSubscribe {
                val favoriteStates = stateOf().favoriteStates.toMutableMap()
                // The flag is flipped and marked loading as soon as the request is subscribed,
                // before the server answers.
                favoriteStates[state.id] = state.copy(isFavorite = !remove, isLoading = true)
                setState { copy(favoriteStates = favoriteStates) }
            }.applyCompletableSchedulers(schedulersProvider)
            .subscribe({
                val favoriteStates = stateOf().favoriteStates.toMutableMap()
                // On success the flipped flag stays and only the loading mark is cleared.
                favoriteStates[state.id] = state.copy(isFavorite = !remove, isLoading = false)
                setState { copy(favoriteStates = favoriteStates) }
            }, {
                Logger.error(
                    "StudioFilterViewModel",
                    it,
                    "Error toggling favorite state for studio ${state.id}"
                )
                navigate(NavigationAction.DisplayError(errorHandler.getMessage(it)))

                val favoriteStates = stateOf().favoriteStates.toMutableMap()
                // On failure the original flag is restored, undoing the early change.
                favoriteStates[state.id] = state.copy(isFavorite = remove, isLoading = false)
                setState { copy(favoriteStates = favoriteStates) }
            })
        addToSubscriptions(request)
    }
}
