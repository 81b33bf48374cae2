package services

import com.cyvator.api.entities.response.WaiverResponse
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import wrappers.ManageFavoritesDto
import android.location.Location
import com.cyvator.api.entities.response.StudiosResponse
import locations.Location as BrandLocation

/** The brand's studios, their waivers and the member's favourites. */
interface StudiosService {
    /**
     * The overload without a position; getStudios(position) finds the ones around the member.
     */
    fun getStudios(): Single<List<StudioDto>>

    fun getWaiver(studioId: String): Single<WaiverResponse>

    fun getFavorites(): Single<List<ManageFavoritesDto>>

    /**
     * Removes by the favourite's record. setFavorite with remove set does so by studio id.
     */
    fun removeFavorite(favorite: ManageFavoritesDto): Completable

    /** The brand's studios around the position. */
    fun getStudios(position: Location): Single<StudiosResponse>

    /** The ids of the studios that are the member's favourites; none for a guest. */
    fun getFavoriteIds(): Single<List<String>>

    /** Every location of the brand, studios included. */
    fun getLocations(): Single<List<BrandLocation>>

    /** Selects the studios whose classes the member sees. */
    fun select(ids: List<String>): Completable

    /** Makes the studio one of the member's favourites, or no longer one when remove is set. */
    fun setFavorite(id: String, name: String, remove: Boolean): Completable
}
