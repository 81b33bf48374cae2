package accountmodel

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import rx.applySchedulers
import services.StudiosService
import util.Logger
import util.SchedulersProvider
import wrappers.FavoriteType
import wrappers.ManageFavoritesDto

/** The member's favourites by kind: studios, instructors, classes. */
data class ManageFavoritesViewState(
    val isLoading: Boolean = true,
    val title: String = "",
    val firstSection: List<ManageFavoritesDto> = emptyList(),
    val secondSection: List<ManageFavoritesDto> = emptyList(),
    val thirdSection: List<ManageFavoritesDto> = emptyList()
) {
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
    private val errorHandler: ErrorHandler
) : BaseViewModel<ManageFavoritesViewState, ManageFavoritesEvent>(ManageFavoritesViewState(), schedulersProvider) {

    init {
        load()
    }

    override fun onEvent(event: ManageFavoritesEvent) {
        when (event) {
            is ManageFavoritesEvent.Back -> navigate(NavigationAction.CloseScreen())
            is ManageFavoritesEvent.RemoveFavorite -> studiosService.removeFavorite(event.favorite)
                .applySchedulers(schedulers)
                .subscribe(::load) { showError(it, "Error removing favourite ${event.favorite.id}") }
                .addToSubscriptions()
        }
    }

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

    private fun showError(error: Throwable, message: String) {
        Logger.error("ManageFavoritesViewModel", error, message)
        updateViewState(viewState.copy(isLoading = false))
        navigate(NavigationAction.DisplayError(errorHandler.getMessage(error)))
    }
}
