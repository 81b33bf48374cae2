package brand

import com.cyvator.R

/** The layouts of the account section's sheets and screens that name them here. */
object Layouts {
    /**
     * Layout ids for callers that name these layouts through this object.
     */
    val fragment_logout = R.layout.fragment_logout
    val fragment_manage_favorites = R.layout.fragment_manage_favorites
}
