/*
 * Shows a studio's waiver text, then either registers a new user or updates a referred prospect,
 * stores the returned session through the user service and navigates onward. The studio given to
 * the first Load is kept in location and reused by every later event, so Load must run before
 * Register, Retry or UpdateReferral. Each network chain reports into view state on both branches
 * and is kept with addToSubscriptions. Failures during submit go to an error screen rather than
 * back to the form.
 */
package app.viewmodel

import analytics.EventTracker
import analytics.ProspectUpdateSubmitted
import analytics.RegistrationFailed
import analytics.RegistrationSubmitted
import analytics.RegistrationSucceeded
import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.core.ErrorHandler
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import util.Logger
import util.SchedulersProvider
import preferences.PreferenceStore
import presentation.BaseStudioViewModel
import presentation.WaiverEvent
import presentation.toUserRegistration
import rx.applySchedulers
import services.AuthService
import services.ReferralService
import services.StudiosService
import services.UserService
import tracking.StudioAnalytics

class WaiverViewModel(
  schedulersProvider: SchedulersProvider,
  private val preferenceStore: PreferenceStore,
  private val studiosService: StudiosService,
  private val authService: AuthService,
  private val referralService: ReferralService,
  private val userService: UserService,
  private val errorHandler: ErrorHandler,
  private val eventTracker: EventTracker
) : BaseStudioViewModel<WaiverEvent>(schedulersProvider) {

  /**
   * Only loadWaiver sets this; reading it before the first Load throws
   * UninitializedPropertyAccessException.
   */
  lateinit var location: StudioDto

  override fun handleEvent(event: WaiverEvent) {
    when (event) {

      is WaiverEvent.Load -> {
        // Only the first Load fetches; later Loads, even for another studio, keep the existing
        // waiver.
        if (!::location.isInitialized) {
          loadWaiver(event.studio)
        }
      }

      is WaiverEvent.Register -> {
        eventTracker.trackAnalyticsEvent(RegistrationSubmitted(StudioAnalytics.from(location), event.form.email))
        registerUser(event)
      }

      is WaiverEvent.Retry -> {
        // Reset the UI for this retry...
        updateViewState(viewState.copy(isLoading = true, errorMessage = null))
        // Retry fetches for the studio already stored, not a new one, so it bypasses the Load
        // guard above.
        loadWaiver(location)
      }
      is WaiverEvent.UpdateReferral -> {
        eventTracker.trackAnalyticsEvent(ProspectUpdateSubmitted(StudioAnalytics.from(location), event.form.prospectId))
        updateReferral(event)
      }
    }
  }

  private fun buildNavigationEvent(params: NavigationParams?): NavigationAction.DisplayScreen {
    // A null params, a null destination or any other destination falls through to the home screen.
    val action = when (params?.destination) {
      AuthFlowDestination.ACCOUNT_DETAIL -> "account_detail"
      AuthFlowDestination.PREVIOUS -> "previous"
      else -> "home"
    }

    return NavigationAction.DisplayScreen(action)
  }

  private fun loadWaiver(studio: StudioDto) {
    // The studio is stored before the request, so a Retry after a failed fetch reuses it.
    location = studio

    val load = studiosService.getWaiver(studio.id)
        .applySchedulers(schedulers)
        .subscribe({ response ->
          updateViewState(viewState.copy(isLoading = false, waiverText = response.contract.text))
        }, { e ->
          Logger.error("WaiverViewModel", e, "Error loading waiver for studio ${studio.id}")
          // A load failure shows its message in view state, and Retry can then restart the fetch.
          updateViewState(viewState.copy(isLoading = false, errorMessage = errorHandler.getMessage(e)))
        })

    addToSubscriptions(load)
  }

  private fun registerUser(event: WaiverEvent.Register) {
    // Both ids come from the stored studio, not from the form.
    val registration = event.form.toUserRegistration(location.id, location.siteId)
    // The session is stored as part of the chain, so navigation waits for it to be saved.
    val load = authService.register(registration)
        .flatMap { session ->
          userService
              .rememberMe(true)
              .clearStale()
              .persist()
              .withSession(session)
              .observeOn(schedulers.main)
              .toSingleDefault(session)
        }
        .map { buildNavigationEvent(event.params) }
        .doOnSubscribe { updateViewState(viewState.copy(isLoading = true, isSubmitting = true)) }
        .applySchedulers(schedulers)
        .subscribe({ destination ->
          eventTracker.trackAnalyticsEvent(RegistrationSucceeded(StudioAnalytics.from(location), registration.email, false))
          // On success isLoading and isSubmitting stay set, since the screen is left.
          navigate(destination)
        }, { e ->
          eventTracker.trackAnalyticsEvent(RegistrationFailed(StudioAnalytics.from(location), registration.email, false))
          Logger.error("WaiverViewModel", e, "Error registering user in studio ${location.id}")
          val error = errorHandler.getMessage(e)
          // Failure resets both flags so the form can be submitted again, and the message appears
          // on a separate error screen.
          updateViewState(viewState.copy(isLoading = false, isSubmitting = false))
          navigate(NavigationAction.DisplayError(error))
        })

    addToSubscriptions(load)
  }

  private fun updateReferral(event: WaiverEvent.UpdateReferral) {
    // Both values must already be in preferences; if either is missing, no request is sent and an
    // error screen is shown.
    val referralId: String? = preferenceStore.getReferralId()
    val otpCode: String? = preferenceStore.getOtpCode()

    if (referralId != null && otpCode != null) {
      val referralUpdateRequest = UpdateReferralRequest(
          event.form.firstName,
          event.form.lastName,
          referralId,
          otpCode,
          event.form.email,
          event.form.phone,
          true)

      // The studio id here comes from the form, not from location.
      val load = referralService.updateReferral(referralUpdateRequest, event.form.studioId)
          .doOnSubscribe { updateViewState(viewState.copy(isLoading = true, isSubmitting = true)) }
          .applySchedulers(schedulers)
          .subscribe({ referralResponse ->
            if (referralResponse.success) {
              // The session save is subscribed separately, so navigation on the next line goes
              // ahead without waiting for it to finish.
              userService
                  .rememberMe(true)
                  .clearStale()
                  .persist()
                  .withSession(referralResponse.session)
                  .observeOn(schedulers.main)
                  .subscribe()
              navigate(buildNavigationEvent(event.params))
            } else {
              // A response without its own error message shows a general one.
              val error: String = referralResponse.error ?: "Something went wrong"
              // No exception comes with an unsuccessful response, so only the message is logged,
              // as a warning.
              Logger.warn("WaiverViewModel", error)
              updateViewState(viewState.copy(isLoading = false, isSubmitting = false))
              navigate(NavigationAction.DisplayError(error))
            }
          }, { e ->
            Logger.error("WaiverViewModel", e, "Error updating user (aka registering prospect)")
            val error = errorHandler.getMessage(e)
            updateViewState(viewState.copy(isLoading = false, isSubmitting = false))
            navigate(NavigationAction.DisplayError(error))
          })

      addToSubscriptions(load)
    } else {
      navigate(NavigationAction.DisplayError("Cannot update prospect user, referralID and/or otpCode not found..."))
    }
  }
}
