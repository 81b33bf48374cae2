// Stand-in for Airship's in-app banner content, com.urbanairship.iam.content.Banner, which is not
// served here: only its placement on the screen (Placement, TOP or BOTTOM) that
// app/view/RoundedCorners.kt maps.
package com.urbanairship.iam.content

class Banner {
    enum class Placement { TOP, BOTTOM }
}
