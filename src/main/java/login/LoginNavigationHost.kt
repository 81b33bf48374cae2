package login

import com.cyvator.core.NavigationHost

/** What the login screen's buttons do. */
interface LoginNavigationHost : NavigationHost {
    /**
     * Called by the screen's buttons; the host decides what each one does.
     */
    fun submit()

    fun onStudioSelectionClicked()

    fun onForgotPasswordClicked()
}
