package authmodel

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import communication.CommunicationBus
import communication.ResultEvent
import rx.applySchedulers
import services.AuthError
import services.AuthService
import services.StudiosService
import util.Logger
import util.SchedulersProvider

/** The login screen's state: whether sign-in runs, and the studio it is for. */
data class LoginState(val isLoading: Boolean = false, val studio: StudioDto? = null)

sealed class LoginAction {
    /** studio has an empty id when none was chosen on the way here. */
    data class Submit(val email: String, val password: String, val studio: StudioDto, val studioId: String?) : LoginAction()
    data class Selected(val studio: StudioDto) : LoginAction()
    data class ForgotPassword(val studio: StudioDto) : LoginAction()
}

/**
 * Signs the member in. On success the screens behind are told to reload and the screen goes back
 * to where sign-in was asked; a wrong password asks the screen for its reset prompt, and an
 * unknown email leads to registration.
 */
class LoginViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    studiosService: StudiosService,
    private val communicationBus: CommunicationBus,
    private val errorHandler: ErrorHandler
) : BaseViewModel<LoginState, LoginAction>(LoginState(), schedulersProvider) {

    init {
        // Until one is chosen, sign-in is for the member's last studio or else the brand's first.
        studiosService.getStudios()
            .applySchedulers(schedulers)
            .subscribe({ studios ->
                if (viewState.studio == null) {
                    // Fills in the studio only while none is set, so a studio chosen before the
                    // list arrives is kept.
                    updateViewState(viewState.copy(studio = authService.getActiveStudio() ?: studios.firstOrNull()))
                }
            }) { Logger.error(TAG, it, "Error loading studios") }
            .addToSubscriptions()
    }

    override fun onEvent(event: LoginAction) {
        when (event) {
            is LoginAction.Submit -> signIn(event)
            is LoginAction.Selected -> updateViewState(viewState.copy(studio = event.studio))
            is LoginAction.ForgotPassword -> navigate(NavigationAction.DisplayScreen("reset_password", event.studio))
        }
    }

    private fun signIn(event: LoginAction.Submit) {
        // If neither the submitted studio nor the state holds a studio, sign-in does not start and
        // studio selection opens instead.
        val studio = event.studio.takeIf { it.id.isNotEmpty() } ?: viewState.studio
        if (studio == null) {
            navigate(NavigationAction.DisplayScreen("studio_selection"))
            return
        }
        // The state keeps the studio that sign-in runs for.
        updateViewState(viewState.copy(isLoading = true, studio = studio))
        authService.signIn(event.email, event.password, studio.id)
            .applySchedulers(schedulers)
            .subscribe({
                updateViewState(viewState.copy(isLoading = false))
                // Refresh is posted before going back, so the screens behind reload.
                communicationBus.post(ResultEvent.Refresh)
                navigate(NavigationAction.DisplayScreen("previous"))
            }) { error ->
                Logger.error(TAG, error, "Error signing in")
                // Loading is cleared before the error is routed.
                updateViewState(viewState.copy(isLoading = false))
                // Any error that is not an AuthError, or has another code, shows errorHandler's
                // message for it.
                when ((error as? AuthError)?.code) {
                    AuthError.INCORRECT_PASSWORD -> navigate(NavigationAction.DisplayError("incorrect_password_reset_prompt"))
                    // Registration opens for the studio that sign-in was tried for.
                    AuthError.UNKNOWN_MEMBER -> navigate(NavigationAction.DisplayScreen("register", studio))
                    else -> navigate(NavigationAction.DisplayError(errorHandler.getMessage(error)))
                }
            }
            .addToSubscriptions()
    }

    private companion object {
        const val TAG = "LoginViewModel"
    }
}
