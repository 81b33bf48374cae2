package ag

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the member's mail app with a new mail to an address. */
object Mailer {
    fun compose(fragment: Fragment, email: String) {
        // Only mail apps handle mailto with SENDTO; if none is installed, startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }
}
