package ui

import com.cyvator.core.studio.StudioDto
import android.os.Bundle
import androidx.navigation.NavArgs

/** The join page's join button. */
interface JoinCallbacks {
    fun onJoinClick()
}

/** Who the join page hands its join tap to. */
fun interface JoinCallbacksHandle {
    fun onJoinClick()
}

/** The controls of the email step of joining. */
interface VerifyEmailCallbacks {
    fun onResendClick()

    fun onVerifyClick()

    fun cancel()

    fun onChangeStudioClick()

    fun onChangeEmailClick()
}

/** The email step's arguments: the studio to join at (the member's own when none). */
data class JoinFendeTraVerifyEmailFragmentArgs(val studio: StudioDto? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoinFendeTraVerifyEmailFragmentArgs =
            JoinFendeTraVerifyEmailFragmentArgs(bundle.getSerializable("studio") as StudioDto?)
    }
}
