package services

import com.cyvator.api.entities.response.WaiverResponse
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import wrappers.ManageFavoritesDto

/** The brand's studios, their waivers and the member's favourites. */
interface StudiosService {
    fun getStudios(): Single<List<StudioDto>>

    fun getWaiver(studioId: String): Single<WaiverResponse>

    fun getFavorites(): Single<List<ManageFavoritesDto>>

    fun removeFavorite(favorite: ManageFavoritesDto): Completable
}
