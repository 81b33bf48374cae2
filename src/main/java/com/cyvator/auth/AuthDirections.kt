package com.cyvator.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.core.BundleDirections
import com.cyvator.core.studio.StudioDto

/** Where the login screen leads. */
class LoginFragmentDirections private constructor() {
    companion object {
        /** The account screen, in place of everything above it. */
        fun actionHome(): NavDirections = BundleDirections(R.id.action_home)

        /** Back to the screen that asked for sign-in. */
        fun actionPrevious(): NavDirections = BundleDirections(R.id.action_previous)

        fun actionAccountDetail(): NavDirections = BundleDirections(R.id.action_account_detail)

        fun actionResetPassword(email: String, studio: StudioDto): NavDirections =
            BundleDirections(R.id.action_reset_password, emailAndStudio(email, studio))

        fun actionRegister(email: String, studio: StudioDto): NavDirections =
            BundleDirections(R.id.action_register, emailAndStudio(email, studio))

        /**
         * Reset and register pass the same keys, "email" and "studio"; PasswordResetFragmentArgs
         * reads them back by these names.
         */
        private fun emailAndStudio(email: String, studio: StudioDto) =
            Bundle().apply { putString("email", email); putSerializable("studio", studio) }
    }
}

/** The sign-in graph's actions that any of its screens may take. */
class AuthGraphDirections private constructor() {
    companion object {
        fun actionStudioSelection(studioId: String?, email: String, isPasswordResetFlow: Boolean): NavDirections =
            BundleDirections(R.id.action_studio_selection, Bundle().apply {
                // A null studioId is stored as null; the key is still present in the bundle.
                putString("studioId", studioId)
                putString("email", email)
                putBoolean("isPasswordResetFlow", isPasswordResetFlow)
            })
    }
}

/** The password reset screen's arguments: the email and the studio of the account. */
data class PasswordResetFragmentArgs(val email: String, val studio: StudioDto) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
            // The class loader is set so that the StudioDto can be read back from a bundle that
            // went through a parcel.
            bundle.classLoader = PasswordResetFragmentArgs::class.java.classLoader
            // A missing email or studio throws IllegalArgumentException naming that argument.
            return PasswordResetFragmentArgs(
                requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" },
                requireNotNull(bundle.getSerializable("studio") as StudioDto?) { "Required argument \"studio\" is missing" }
            )
        }
    }
}
