// Stand-in for the Airship in-app message content class that the app imports as
// com.urbanairship.iam.content.b_2, which is not served here: only its placement on the screen
// (b_3, TOP or BOTTOM) that app/view/GravityMapper.kt maps. The names are those the callers use.
@file:Suppress("ClassName")

package com.urbanairship.iam.content

class b_2 {
    enum class b_3 { TOP, BOTTOM }
}
