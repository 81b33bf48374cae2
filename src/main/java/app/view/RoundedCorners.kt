package app.view

import com.urbanairship.iam.content.Banner

/**
 * A banner's placement sets which corners are rounded: the two on the side away from its edge.
 */
fun toRoundedCorners(position: Banner.Placement): Int {
    return roundedCornersOf(position)
}

private fun roundedCornersOf(position: Banner.Placement): Int {
    // The when has no else branch, so any new placement must be mapped here. In CornerHelper's
    // bits, 12 is the two bottom corners and 3 is the two top corners.
    return when (position) {
        // corner flags 4 | 8
        Banner.Placement.TOP -> 12
        // corner flags 1 | 2
        Banner.Placement.BOTTOM -> 3
    }
}
