/*
 * Handles logout. Any LogoutEvent starts a sign-out through AuthService, which posts a Refresh on
 * the communication bus when it completes and then navigates to LOGIN. At the same time a backend
 * logout is launched in viewModelScope.
 */
package app.account

import androidx.lifecycle.viewModelScope
import com.cyvator.core.mvp.NavigationAction
import communication.BackendManager
import communication.CommunicationBus
import communication.ResultEvent
import kotlinx.coroutines.launch
import presentation.ActionViewModel
import presentation.LogoutEvent
import rx.applySchedulers
import services.AuthService
import util.SchedulersProvider

class LogoutViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val backendManager: BackendManager,
    private val communicationBus: CommunicationBus
) : ActionViewModel(schedulersProvider) {

    /**
     * doOnComplete posts Refresh before the subscriber navigates, so bus listeners such as the
     * account screen reload first.
     */
    private fun logoutAuth() {
        addDisposable(
            authService.signOut()
                .applySchedulers(schedulers)
                .doOnComplete { communicationBus.post(ResultEvent.Refresh) }
                .subscribe({ navigate(NavigationAction.DisplayScreen("LOGIN")) }, Throwable::printStackTrace)
        )
    }

    private fun logoutXpassUser() {
        viewModelScope.launch {
            backendManager.logout()
        }
    }

    /**
     * Both logouts start together, and the backend call does not wait for the sign-out.
     */
    override fun onEvent(event: LogoutEvent) {
        logoutAuth()
        logoutXpassUser()
    }

    companion object
}
