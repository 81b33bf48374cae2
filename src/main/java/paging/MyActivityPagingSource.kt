package paging

import services.ClassPointsService

/** The member's activity, [take] entries a page. */
class MyActivityPagingSource(
    private val fendeTraService: ClassPointsService,
    take: Int = 10
) : UserRewardsPagingSource(take) {

    /**
     * Pairs the page's activities with the total for the next-key check.
     */
    override fun fetch(page: Int, take: Int) =
        fendeTraService.activity(page, take).map { it.data.activities to it.data.total }
}
