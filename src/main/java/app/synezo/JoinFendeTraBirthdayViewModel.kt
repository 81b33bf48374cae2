/*
 * Runs the birthday step of joining class points: Submit sends the opt-in with a user id and
 * birthdate, and a successful reply leads to loading the current session and then the success
 * screen. Loading turns on when the opt-in request is subscribed and stays on through the session
 * fetch. It turns off only when the session arrives or a step fails. Rejections and request errors
 * both record an opt-in failure and show an error, and Load posts a points update on the
 * communication bus.
 */
package app.synezo

import analytics.FendeTraOptInFailure
import analytics.FendeTraOptInSuccess
import analytics.FendeTraOptInSubmit
import analytics.EventTracker
import communication.CommunicationBus
import communication.CommunicationEvent
import com.cyvator.api.entities.Session as UserSession
import com.cyvator.api.entities.response.OptInResponse
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import config.BrandConfig
import contract.JoinBirthdayBaseViewModel
import contract.JoinBirthdayEvent
import io.reactivex.rxjava3.disposables.Disposable
import org.joda.time.LocalDate
import rx.observeOn
import services.AuthService
import services.ClassPointsService
import services.UserService
import util.Logger
import util.SchedulersProvider

class JoinFendeTraBirthdayViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val userService: UserService,
    private val authService: AuthService,
    private val brand: BrandConfig,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBus,
    private val eventTracker: EventTracker
) : JoinBirthdayBaseViewModel(schedulersProvider) {

    companion object

    private fun loadAccount() {
        // The session's content is not used: its arrival only ends loading and moves to the
        // "success_send" screen, while a failure shows the described error.
        authService.currentSession()
            .observeOn(schedulers)
            .subscribe(this::consumeAccount, this::consumeAccountError)
            .addToSubscriptions()
    }

    private fun consumeAccount(session: UserSession) {
        updateViewState(viewState.copy(isLoading = false))
        navigate(NavigationAction.DisplayScreen("success_send"))
    }

    private fun consumeAccountError(t: Throwable) {
        Logger.error("JoinFendeTraBirthdayViewModel", t, "Error fetching account")
        updateViewState(viewState.copy(isLoading = false))
        navigate(NavigationAction.DisplayError(errorHandler.describe(t)))
    }

    private fun submitOptIn(userId: String, birthdate: LocalDate) {
        // In Joda, YYYY is year of era, which matches the calendar year for dates after year zero;
        // for example, a LocalDate of 1990-04-07 is sent as "1990-04-07".
        fendeTraService.optIn(userId, birthdate.toString("YYYY-MM-dd"))
            .observeOn(schedulers)
            .doOnSubscribe(this::consumeOptInStart)
            .subscribe(this::consumeOptIn, this::consumeOptInError)
            .addToSubscriptions()
    }

    private fun consumeOptInStart(disposable: Disposable) {
        updateViewState(viewState.copy(isLoading = true))
    }

    private fun consumeOptIn(response: OptInResponse) {
        // A reply that arrives but reports failure is handled here, apart from consumeOptInError,
        // which covers a request that fails outright.
        if (response.success) {
            eventTracker.trackAnalyticsEvent(FendeTraOptInSuccess)
            loadAccount()
        } else {
            updateViewState(viewState.copy(isLoading = false))
            eventTracker.trackAnalyticsEvent(FendeTraOptInFailure)
            // A rejection without a message shows an error with empty text.
            navigate(NavigationAction.DisplayError(response.message ?: ""))
        }
    }

    private fun consumeOptInError(t: Throwable) {
        Logger.error("JoinFendeTraBirthdayViewModel", t, "Error submit opt-in")
        eventTracker.trackAnalyticsEvent(FendeTraOptInFailure)
        updateViewState(viewState.copy(isLoading = false))
        navigate(NavigationAction.DisplayError(errorHandler.describe(t)))
    }

    override fun onEvent(event: JoinBirthdayEvent) {
        when (event) {
            JoinBirthdayEvent.Retry -> TODO()
            // Load (sent as the flow ends) posts a points update, so the class points screen
            // re-reads opt-in status and marks itself refreshing.
            JoinBirthdayEvent.Load -> communicationBus.post(CommunicationEvent.FendeTraUpdated(true))
            is JoinBirthdayEvent.Submit -> {
                eventTracker.trackAnalyticsEvent(FendeTraOptInSubmit)
                // A user id carried by the event takes precedence over the signed-in user's id (none for a
                // guest, whom the server refuses).
                val userId = event.userId ?: authService.getUserId().orEmpty()
                submitOptIn(userId, event.date)
            }
        }
    }
}
