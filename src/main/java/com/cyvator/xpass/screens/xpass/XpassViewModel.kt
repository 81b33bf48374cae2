package com.cyvator.xpass.screens.xpass

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.xpass.core.LiveEvent

/** The Xpass section's root: takes the link the app was opened with into the section, for its screens to go on from. */
class XpassViewModel : ViewModel() {

    val deepLink = LiveEvent<XpassDeepLinkParams>()

    /**
     * The last link handled, as text; the same link again is ignored, and a different one replaces
     * it.
     */
    private var handled: String? = null

    /** A link `<scheme>://xpass/<path>?<params>` goes on to the screen shown, once. */
    fun openLink(link: Uri?) {
        if (link == null || link.host != HOST || link.toString() == handled) return
        handled = link.toString()
        deepLink.value = XpassDeepLinkParams(
            link.path.orEmpty().trimStart('/'),
            link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() }
        )
    }

    private companion object {
        const val HOST = "xpass"
    }
}
