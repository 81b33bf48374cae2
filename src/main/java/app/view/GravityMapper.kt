package app.view

import com.urbanairship.iam.content.b_2.b_3

fun toGravity(position: b_3): Int {
    return gravityOf(position)
}

private fun gravityOf(position: b_3): Int {
    // The when has no else branch, so any new b_3 value must be mapped here. In CornerHelper's
    // bits, 12 is the two bottom corners and 3 is the two top corners.
    return when (position) {
        // corner flags 4 | 8
        b_3.TOP -> 12
        // corner flags 1 | 2
        b_3.BOTTOM -> 3
    }
}
