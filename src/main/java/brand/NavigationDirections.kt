package brand

import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.core.BundleDirections

/** The app's actions that any screen may take. */
class NavigationDirections private constructor() {
    companion object {
        /** Opens sign-in in place of the screens above the account screen. */
        fun actionToLogin(): NavDirections = BundleDirections(R.id.action_to_login)
    }
}
