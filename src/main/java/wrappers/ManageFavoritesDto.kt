package wrappers

/** What a favourite is: a studio, an instructor or a class. */
enum class FavoriteType { STUDIO, INSTRUCTOR, CLASS }

/** One of the member's favourites. */
data class ManageFavoritesDto(val id: String, val name: String, val type: FavoriteType)
