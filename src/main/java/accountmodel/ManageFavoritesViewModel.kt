/*
 * Loads the member's favourites from StudiosService as soon as the view model is created and
 * splits them by FavoriteType into three sections of the view state: studios, instructors and
 * classes. Removing a favourite calls the service, tracks a toggle-off event once the removal
 * completes, and then loads the whole list again, so the sections and the count always come from
 * the server rather than being edited locally. Any failure is logged, the loading flag is cleared
 * on the current state and an error message is shown. Every subscription is added to the base view
 * model's subscriptions.
 */
package accountmodel

import analytics.EventTracker
import analytics.FavoriteClassToggle
import analytics.FavoriteInstructorToggle
import analytics.FavoriteStudioToggle
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import eventmodels.ClassDetails
import eventmodels.Instructor
import eventmodels.Location
import rx.applySchedulers
import services.StudiosService
import util.Logger
import util.SchedulersProvider
import wrappers.FavoriteType
import wrappers.ManageFavoritesDto

/** The referring screen of the events tracked on this screen. */
private const val SCREEN = "Favorites Screen"

/** The member's favourites by kind: studios, instructors, classes. */
data class ManageFavoritesViewState(
    val isLoading: Boolean = true,
    val title: String = "",
    val firstSection: List<ManageFavoritesDto> = emptyList(),
    val secondSection: List<ManageFavoritesDto> = emptyList(),
    val thirdSection: List<ManageFavoritesDto> = emptyList()
) {
    /**
     * This is false while loading. After a failed first load the sections keep their empty
     * defaults and showError clears isLoading, so this becomes true.
     */
    val isEmpty: Boolean get() = !isLoading && firstSection.isEmpty() && secondSection.isEmpty() && thirdSection.isEmpty()
}

sealed class ManageFavoritesEvent {
    object Back : ManageFavoritesEvent()
    data class RemoveFavorite(val favorite: ManageFavoritesDto) : ManageFavoritesEvent()
}

/** Loads the member's favourites and removes the ones the member takes off. */
class ManageFavoritesViewModel(
    schedulersProvider: SchedulersProvider,
    private val studiosService: StudiosService,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker
) : BaseViewModel<ManageFavoritesViewState, ManageFavoritesEvent>(ManageFavoritesViewState(), schedulersProvider) {

    /**
     * Runs once per instance. The initial state has isLoading true, so nothing reads as empty
     * before the first result arrives.
     */
    init {
        load()
    }

    override fun onEvent(event: ManageFavoritesEvent) {
        // On RemoveFavorite, doOnComplete tracks the event only when the removal succeeds, and it
        // runs before subscribe's completion calls load. A failed removal tracks nothing and does
        // not reload.
        when (event) {
            is ManageFavoritesEvent.Back -> navigate(NavigationAction.CloseScreen())
            is ManageFavoritesEvent.RemoveFavorite -> studiosService.removeFavorite(event.favorite)
                .applySchedulers(schedulers)
                .doOnComplete { eventTracker.trackAnalyticsEvent(removed(event.favorite)) }
                .subscribe(::load) { showError(it, "Error removing favourite ${event.favorite.id}") }
                .addToSubscriptions()
        }
    }

    /**
     * Each call builds a new state rather than copying the old one. For example, 2 studios and 1
     * class give the title "Favourites (3)", two studio rows, an empty instructor section and one
     * class row.
     */
    private fun load() {
        studiosService.getFavorites()
            .applySchedulers(schedulers)
            .subscribe({ favorites ->
                fun of(type: FavoriteType) = favorites.filter { it.type == type }
                updateViewState(
                    ManageFavoritesViewState(
                        isLoading = false,
                        title = "Favourites (${favorites.size})",
                        firstSection = of(FavoriteType.STUDIO),
                        secondSection = of(FavoriteType.INSTRUCTOR),
                        thirdSection = of(FavoriteType.CLASS)
                    )
                )
            }) { showError(it, "Error loading favourites") }
            .addToSubscriptions()
    }

    /** The toggle event of a favourite taken off on this screen. */
    private fun removed(favorite: ManageFavoritesDto) = when (favorite.type) {
        // All three branches pass the favourite's id and name, the screen name as referrer, and
        // false as the last argument.
        FavoriteType.STUDIO -> FavoriteStudioToggle(Location(favorite.id, favorite.name), SCREEN, false)
        FavoriteType.INSTRUCTOR -> FavoriteInstructorToggle(Instructor(favorite.id, favorite.name), SCREEN, false)
        FavoriteType.CLASS -> FavoriteClassToggle(ClassDetails(favorite.id, favorite.name), SCREEN, false)
    }

    /**
     * The steps run in this order: log, then stop the spinner while keeping any sections already
     * shown, then navigate to the handler's message for the error.
     */
    private fun showError(error: Throwable, message: String) {
        Logger.error("ManageFavoritesViewModel", error, message)
        updateViewState(viewState.copy(isLoading = false))
        navigate(NavigationAction.DisplayError(errorHandler.getMessage(error)))
    }
}
