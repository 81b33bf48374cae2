package fendetra

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.studio.StudioDto
import util.SchedulersProvider

/** The email step of joining: the studio and email it is for, and how far the code has come. */
data class VerifyEmailViewState(
    val studio: StudioDto? = null,
    val brandName: String = "",
    val email: String = "",
    val isLoading: Boolean = false,
    val otpSent: Boolean = false,
    val otpVerified: Boolean = false,
    val showOtpInput: Boolean = false,
    val errorMessage: String? = null
)

/**
 * Every event reaches handleEvent through onEvent.
 */
sealed class JoinEvent {
    /** The screen opened for [studio]; none means the member's own. */
    data class StudioChosen(val studio: StudioDto?) : JoinEvent()
    object ChangeStudioClicked : JoinEvent()
    object SendOtpClicked : JoinEvent()
    object ResendOtpClicked : JoinEvent()
    data class StudioSelected(val studio: StudioDto) : JoinEvent()
    data class VerifyOtpClicked(val code: String) : JoinEvent()
}

/**
 * The screen's view model decides what each event does, in handleEvent.
 */
abstract class JoinFendeTraVerifyEmailBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<VerifyEmailViewState, JoinEvent>(VerifyEmailViewState(), schedulersProvider) {

    init {
        // Takes the screen's events from the start: the screen sends its first one as its view is
        // made, before it resumes (when BaseViewModel would start taking them).
        onViewActive()
    }

    abstract fun handleEvent(event: JoinEvent)

    override fun onEvent(event: JoinEvent) = handleEvent(event)

    /**
     * Passes the action to navigate; the view state is not set here.
     */
    protected fun postState(action: NavigationAction) = navigate(action)
}
