/*
 * Sends a password reset request for an email and studio, shows progress and any error in the
 * form's view state, and reports the outcome to analytics. The one event type leads to a single
 * subscription, which is kept through addToSubscriptions.
 */
package app.viewmodel

import analytics.EventTracker
import analytics.PasswordResetFailed
import analytics.PasswordResetSucceeded
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.core.ErrorHandler
import util.Logger
import util.SchedulersProvider
import presentation.BaseFormViewModel
import presentation.PasswordResetEvent
import rx.applySchedulers
import services.AuthService
import tracking.StudioAnalytics

class PasswordResetViewModel(
  schedulersProvider: SchedulersProvider,
  private val authService: AuthService,
  private val errorHandler: ErrorHandler,
  private val eventTracker: EventTracker
) : BaseFormViewModel<PasswordResetEvent>(schedulersProvider) {

  override fun handleEvent(event: PasswordResetEvent) = when (event) {
    is PasswordResetEvent.Reset -> resetPassword(event)
  }

  private fun resetPassword(event: PasswordResetEvent.Reset) {

    // Loading is switched on and any earlier error is cleared when the request is subscribed; both
    // result branches switch loading off again.
    val load = authService.resetPassword(PasswordResetRequest(event.email, event.studio.id))
        .doOnSubscribe { updateViewState(viewState.copy(isLoading = true, errorMessage = null)) }
        .applySchedulers(schedulers)
        .subscribe({

          eventTracker.trackAnalyticsEvent(PasswordResetSucceeded(StudioAnalytics.from(event.studio)))

          updateViewState(viewState.copy(isLoading = false))
        }, { e ->
          eventTracker.trackAnalyticsEvent(PasswordResetFailed(StudioAnalytics.from(event.studio)))
          Logger.error("PasswordResetViewModel", e, "Error resetting password")
          // The user sees errorHandler's text for the failure; a success leaves errorMessage null.
          updateViewState(viewState.copy(isLoading = false, errorMessage = errorHandler.getMessage(e)))
        })

    addToSubscriptions(load)
  }
}
