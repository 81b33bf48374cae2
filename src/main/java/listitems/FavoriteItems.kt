package listitems

import wrappers.ManageFavoritesDto

/** A section's title in the favourites list. */
data class HeaderItem(val title: String)

/** A favourite in the list, with what removing it does. */
class FavoriteItem(val favorite: ManageFavoritesDto, val onRemove: (ManageFavoritesDto) -> Unit)
