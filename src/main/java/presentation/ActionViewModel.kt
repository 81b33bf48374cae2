package presentation

import com.cyvator.core.mvp.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable
import util.SchedulersProvider

/** The log-out sheet has nothing to show but its question. */
object LogoutViewState

/**
 * One event only: the log-out button.
 */
sealed class LogoutEvent {
    object LogoutClicked : LogoutEvent()
}

/** A view model that only acts on its screen's one action. */
abstract class ActionViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<LogoutViewState, LogoutEvent>(LogoutViewState, schedulersProvider) {

    /**
     * Lets subclasses add their work to the base's subscriptions.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposable.addToSubscriptions()
    }
}
