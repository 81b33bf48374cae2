package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto

/**
 * The login screen's arguments. Every one is optional: sign-in opened from the account screen or
 * after logout has no email yet (the member types it) and no studio (the view model finds one).
 */
data class LoginFragmentArgs(
    val email: String = "",
    val studio: StudioDto = NO_STUDIO,
    val studioId: String? = null,
    val params: NavigationParams? = null
) : NavArgs {

    companion object {
        /** No studio chosen yet. */
        val NO_STUDIO = StudioDto(id = "", name = "")

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Set so the Serializable studio and params deserialize with the app's classes.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            // A missing studio becomes NO_STUDIO; a value of another type throws on the cast;
            // absent params stay null.
            return LoginFragmentArgs(
                bundle.getString("email").orEmpty(),
                bundle.getSerializable("studio") as StudioDto? ?: NO_STUDIO,
                bundle.getString("studioId"),
                bundle.getSerializable("params") as NavigationParams?
            )
        }
    }
}
