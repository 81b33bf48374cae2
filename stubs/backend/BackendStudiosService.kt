package backend

import com.cyvator.api.entities.response.Contract
import com.cyvator.api.entities.response.WaiverResponse
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import wrappers.FavoriteType
import services.StudiosService
import wrappers.ManageFavoritesDto
import android.location.Location
import com.cyvator.api.entities.response.StudiosResponse
import locations.Location as BrandLocation

/**
 * Stand-in for the company's server: the seed's studios and their waivers, and each member's
 * favourites (seeded from the member's "favorites"), which removing changes.
 */
class BackendStudiosService(private val backend: Backend) : StudiosService {

    private val favorites = mutableMapOf<String, MutableList<ManageFavoritesDto>>()

    override fun getStudios(): Single<List<StudioDto>> = Single.fromCallable { backend.studios }

    override fun getWaiver(studioId: String): Single<WaiverResponse> = Single.fromCallable {
        val studio = backend.seed.getJSONArray("studios").objects().firstOrNull { it.getString("id") == studioId }
            ?: throw IllegalArgumentException("No studio has the id $studioId.")
        WaiverResponse(Contract(studio.getString("waiver")))
    }

    override fun getFavorites(): Single<List<ManageFavoritesDto>> = Single.fromCallable { memberFavorites().toList() }

    override fun removeFavorite(favorite: ManageFavoritesDto): Completable = Completable.fromAction {
        if (!memberFavorites().removeAll { it.id == favorite.id && it.type == favorite.type }) {
            throw IllegalArgumentException("${favorite.name} is not a favourite.")
        }
    }

    private fun memberFavorites(): MutableList<ManageFavoritesDto> {
        val member = backend.signedInMember ?: throw IllegalStateException("Sign in to see your favourites.")
        return favorites.getOrPut(member.id) {
            val seeded = backend.seed.optJSONArray("members").objects().firstOrNull { it.getString("id") == member.id }
            seeded?.optJSONArray("favorites").objects().map {
                ManageFavoritesDto(it.getString("id"), it.getString("name"), FavoriteType.valueOf(it.getString("type").uppercase()))
            }.toMutableList()
        }
    }

    /** The studios each member (or the guest, under null) selected in the studio filter. */
    val selectedStudios = mutableMapOf<String?, List<String>>()

    /** The brand has few studios: all of them are around any position. */
    override fun getStudios(position: Location): Single<StudiosResponse> =
        Single.fromCallable { StudiosResponse(backend.studios.map { backend.apiStudio(it.id) }) }

    override fun getFavoriteIds(): Single<List<String>> = Single.fromCallable {
        if (backend.signedInMember == null) emptyList()
        else memberFavorites().filter { it.type == FavoriteType.STUDIO }.map { it.id }
    }

    override fun getLocations(): Single<List<BrandLocation>> = Single.fromCallable { backend.locations() }

    override fun select(ids: List<String>): Completable =
        Completable.fromAction { selectedStudios[backend.signedInMemberId] = ids.distinct() }

    override fun setFavorite(id: String, name: String, remove: Boolean): Completable = Completable.fromAction {
        val favorites = memberFavorites()
        favorites.removeAll { it.id == id && it.type == FavoriteType.STUDIO }
        if (!remove) favorites += ManageFavoritesDto(id, name, FavoriteType.STUDIO)
    }
}
