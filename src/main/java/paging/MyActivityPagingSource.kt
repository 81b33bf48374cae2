package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cyvator.api.entities.UserReward
import kotlinx.coroutines.rx3.await
import services.ClassPointsService

/** The member's activity, [take] entries a page; keys are page numbers from 1. */
class MyActivityPagingSource(
    private val fendeTraService: ClassPointsService,
    private val take: Int = 10
) : PagingSource<Int, UserReward>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserReward> = try {
        val page = params.key ?: 1
        val data = fendeTraService.activity(page, take).await().data
        LoadResult.Page(
            data = data.activities,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page * take < data.total) page + 1 else null
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, UserReward>): Int? = null
}
