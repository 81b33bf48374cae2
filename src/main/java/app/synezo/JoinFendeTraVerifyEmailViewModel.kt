/*
 * Runs the email verification step of a join flow. UI events arrive in handleEvent, which fills in
 * studio, brand and email, opens the change-studio screen, or starts an OTP send or OTP check on
 * the class points service. Each request runs on the provided schedulers, sets isLoading when
 * subscribed and clears it in both result paths, then posts either a screen navigation or an error
 * display. Analytics events are tracked on send and resend taps and on verification outcomes.
 * Subscriptions are registered with addToSubscriptions, so their lifetime follows the base view
 * model.
 */
package app.synezo

import analytics.FendeTraEmailVerificationFailure
import analytics.FendeTraEmailVerificationSuccess
import analytics.FendeTraResendOtpTapped
import analytics.FendeTraSendOtpTapped
import analytics.EventTracker
import communication.CommunicationBus
import fendetra.JoinFendeTraVerifyEmailBaseViewModel
import fendetra.JoinEvent
import com.cyvator.api.entities.ErrorResponse
import com.cyvator.api.entities.response.OptInResponse
import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import config.Brand
import rx.applySchedulers
import services.AuthService
import services.ClassPointsService
import services.PackagesService
import util.Logger
import util.SchedulersProvider

class JoinFendeTraVerifyEmailViewModel(
    schedulersProvider: SchedulersProvider,
    private val fendeTraService: ClassPointsService,
    private val packagesService: PackagesService,
    private val authService: AuthService,
    private val brand: Brand,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBus,
    private val eventTracker: EventTracker
) : JoinFendeTraVerifyEmailBaseViewModel(schedulersProvider) {

    override fun handleEvent(event: JoinEvent) {
        when (event) {
            is JoinEvent.StudioChosen -> {
                // An event without a studio falls back to the auth service's active studio, and a
                // missing session gives an empty email rather than null.
                updateViewState(viewState.copy(
                    studio = event.studio ?: authService.getActiveStudio(),
                    brandName = brand.name,
                    email = authService.getSession()?.getEmail() ?: ""
                ))
            }
            JoinEvent.ChangeStudioClicked -> {
                navigateToChangeStudio()
            }
            JoinEvent.SendOtpClicked -> {
                eventTracker.trackAnalyticsEvent(FendeTraSendOtpTapped)
                sendOtp()
            }
            // Resend differs from send only in the analytics event it tracks; both go through the
            // same sendOtp request.
            JoinEvent.ResendOtpClicked -> {
                eventTracker.trackAnalyticsEvent(FendeTraResendOtpTapped)
                sendOtp()
            }
            is JoinEvent.StudioSelected -> {
                updateViewState(viewState.copy(studio = event.studio))
            }
            is JoinEvent.VerifyOtpClicked -> {
                verifyOtp(event.code)
            }
        }
    }

    private fun navigateToChangeStudio() {
        postState(NavigationAction.DisplayScreen("change_studio", authService.getSession()?.getEmail()))
    }

    private fun sendOtp() {

        // On a normal response, otpSent mirrors the response's success flag, and that same flag
        // chooses between the success screen and the error display.
        fendeTraService.requestOtp()
            .applySchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe(
                { response: OptInResponse ->
                    updateViewState(viewState.copy(
                        isLoading = false,
                        otpSent = response.response.success
                    ))

                    if (response.response.success) {
                        postState(NavigationAction.DisplayScreen("success_send"))
                    } else {
                        // A failed response without a message posts an empty error text.
                        postState(NavigationAction.DisplayError(response.response.message ?: ""))
                    }
                },
                {
                    Logger.error(TAG, it, "Error sending otp code")
                    updateViewState(viewState.copy(isLoading = false))
                    // Parsing into ErrorResponse exposes the status code, which is the only thing
                    // that separates the verified-screen path from the generic error path here.
                    val error = errorHandler.parse(it, ErrorResponse::class.java)
                    // A 422 response continues to the verified screen
                    if (error.code == 422) {
                        eventTracker.trackAnalyticsEvent(FendeTraEmailVerificationSuccess)
                        postState(NavigationAction.DisplayScreen("success_verify", authService.getPendingEmail()))
                    } else {
                        postState(NavigationAction.DisplayError(error.message))
                    }
                }
            ).addToSubscriptions()
        // This runs right after subscribing, before any result arrives, so the OTP input is shown
        // and the verified flag reset whatever the request's outcome.
        updateViewState(viewState.copy(otpVerified = false, showOtpInput = true))
    }

    private fun verifyOtp(otpCode: String) {

        // A false success flag and a thrown error both track a verification failure, so either
        // path counts as one failed attempt.
        fendeTraService.verifyOtp(otpCode)
            .applySchedulers(schedulers)
            .doOnSubscribe {
                updateViewState(viewState.copy(isLoading = true))
            }
            .subscribe(
                {
                    updateViewState(viewState.copy(isLoading = false))
                    if (it.response.success) {
                        eventTracker.trackAnalyticsEvent(FendeTraEmailVerificationSuccess)
                        // The pending email from the auth service goes with the verified screen,
                        // the same as the 422 path in sendOtp.
                        postState(NavigationAction.DisplayScreen("success_verify", authService.getPendingEmail()))
                    } else {
                        eventTracker.trackAnalyticsEvent(FendeTraEmailVerificationFailure)
                        postState(NavigationAction.DisplayError(it.response.message ?: ""))
                    }
                },
                {
                    Logger.error(TAG, it, "Error sending otp code")
                    eventTracker.trackAnalyticsEvent(FendeTraEmailVerificationFailure)
                    // Unlike the send path, the error message is stored in errorMessage in the
                    // view state as well as posted as a display error.
                    val message = errorHandler.getMessage(it)
                    updateViewState(viewState.copy(isLoading = false, errorMessage = message))
                    postState(NavigationAction.DisplayError(message))
                }
            ).addToSubscriptions()
    }

    companion object {
        private const val TAG = "JoinFendeTraVerifyEmailViewModel"
    }
}
