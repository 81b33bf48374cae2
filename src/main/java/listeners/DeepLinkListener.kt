package listeners

import com.cyvator.core.auth.XpassDeepLinkParams

/** A screen that goes on from a link the app was opened with. */
interface DeepLinkListener {
    /**
     * Called with the link's parameters; the screen decides where to go.
     */
    fun onDeepLink(response: XpassDeepLinkParams)
}
