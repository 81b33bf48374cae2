package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cyvator.api.entities.UserReward
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/** A list of the member's [UserReward]s, [take] a page; keys are page numbers from 1. */
abstract class UserRewardsPagingSource(private val take: Int) : PagingSource<Int, UserReward>() {

    /** One page's entries and the count of all entries. */
    protected abstract fun fetch(page: Int, take: Int): Single<Pair<List<UserReward>, Int>>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserReward> = try {
        // The first load has no key and starts at page 1.
        val page = params.key ?: 1
        val (data, total) = fetch(page, take).await()
        // With take 10 and total 25, page 3 reaches 30, which is not below 25, so there is no next
        // page.
        LoadResult.Page(
            data = data,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page * take < total) page + 1 else null
        )
    } catch (e: Exception) {
        // Any exception becomes an error result, which the pager shows, instead of being thrown.
        LoadResult.Error(e)
    }

    /**
     * Null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UserReward>): Int? = null
}
