/*
 * Decides per brand which features the app shows, by looking the brand up in a fixed map.
 */
package brand

import config.Brand

/** The parts of the app that a brand offers. */
enum class BrandFeature { MEMBERSHIPS, REWARDS, CHALLENGES, CLASS_POINTS_SUPPORT, ON_DEMAND }

/**
 * Only BFT has an entry; any other brand gets an empty set, so all its checks are false, and no
 * brand here has ON_DEMAND.
 */
private val featuresByBrand: Map<Brand, Set<BrandFeature>> = mapOf(
    Brand.BFT to setOf(
        BrandFeature.MEMBERSHIPS, BrandFeature.REWARDS, BrandFeature.CHALLENGES, BrandFeature.CLASS_POINTS_SUPPORT
    )
)

private fun Brand.has(feature: BrandFeature) = featuresByBrand[this].orEmpty().contains(feature)

fun Brand.hasMemberships(): Boolean = has(BrandFeature.MEMBERSHIPS)

fun Brand.hasRewards(): Boolean = has(BrandFeature.REWARDS)

fun Brand.hasChallenges(): Boolean = has(BrandFeature.CHALLENGES)

fun Brand.hasClassPointsSupport(): Boolean = has(BrandFeature.CLASS_POINTS_SUPPORT)

fun Brand.hasOnDemand(): Boolean = has(BrandFeature.ON_DEMAND)
