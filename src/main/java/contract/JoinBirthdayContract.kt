package contract

import com.cyvator.core.mvp.BaseViewModel
import org.joda.time.LocalDate
import util.SchedulersProvider

data class JoinFendeTraBirthdayViewState(val isLoading: Boolean = false)

/** What the birthday step of joining asks of its view model. */
sealed class JoinBirthdayEvent {
    object Retry : JoinBirthdayEvent()
    object Load : JoinBirthdayEvent()
    /** Opts [userId] (a member id; the signed-in member when null) in with the birth [date]. */
    data class Submit(val userId: String?, val date: LocalDate) : JoinBirthdayEvent()
}

/**
 * Starts from a state that is not loading.
 */
abstract class JoinBirthdayBaseViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<JoinFendeTraBirthdayViewState, JoinBirthdayEvent>(JoinFendeTraBirthdayViewState(), schedulersProvider)
