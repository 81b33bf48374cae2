package ud

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.fendetra.FendeTraDestination

/** The loyalty hub's arguments: the page to open on, if any. */
data class FendeTraFragmentArgs(val destination: FendeTraDestination? = null) : NavArgs {
    /**
     * A missing destination gives null. A string that names no FendeTraDestination makes valueOf
     * throw IllegalArgumentException.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FendeTraFragmentArgs =
            FendeTraFragmentArgs(bundle.getString("destination")?.let { FendeTraDestination.valueOf(it) })
    }
}

/** The birthday step's arguments: the member who joins (the signed-in one when none). */
data class JoinFendeTraBirthdayFragmentArgs(val userId: String? = null) : NavArgs {
    /**
     * A missing userId gives null, which stands for the signed-in member.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoinFendeTraBirthdayFragmentArgs =
            JoinFendeTraBirthdayFragmentArgs(bundle.getString("userId"))
    }
}
