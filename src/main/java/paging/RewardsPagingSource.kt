package paging

import services.ClassPointsService

/** The rewards the member has redeemed, [take] a page. */
class RewardsPagingSource(
    private val fendeTraService: ClassPointsService,
    take: Int = 10
) : UserRewardsPagingSource(take) {

    /**
     * Same shape as activity: the page's rewards paired with the total.
     */
    override fun fetch(page: Int, take: Int) =
        fendeTraService.rewards(page, take).map { it.data.rewards to it.data.total }
}
