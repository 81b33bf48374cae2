package handlers

/** What the account screen's header buttons do. */
interface AccountDetailHandler {
    fun onSignInClick()

    /**
     * Gets the name the switch shows, not an id.
     */
    fun onStudioSelected(studioName: String)
}
