package app

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.core.BundleDirections
import com.cyvator.core.auth.NavigationParams

/** The main graph's actions that any screen may take. */
class MainGraphDirections private constructor() {
    /**
     * The sign-in screen must read its params under this key; putSerializable needs
     * NavigationParams to be Serializable.
     */
    companion object {
        /** Opens sign-in; the params say where it leads afterwards. */
        fun actionToAuth(params: NavigationParams): NavDirections =
            BundleDirections(R.id.action_to_auth, Bundle().apply { putSerializable("params", params) })
    }
}
