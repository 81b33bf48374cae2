package presentation

import com.cyvator.core.mvp.BaseViewModel
import config.BrandConfig
import io.reactivex.rxjava3.disposables.Disposable
import util.SchedulersProvider

/** A form screen's state: whether its request runs, and the error it ended with. */
data class FormState(val isLoading: Boolean = false, val errorMessage: String? = null)

/** The registration form as filled so far, and the brand it is for. */
data class RegistrationState(val brand: BrandConfig? = null, val form: RegistrationForm? = null)

/** A screen that loads a studio's document first (the waiver), then submits a form with it. */
data class StudioFormState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val waiverText: String? = null
)

/** The base of the sign-up and reset view models: each event goes to [handleEvent]. */
abstract class EventFormViewModel<S, E>(initialState: S, schedulersProvider: SchedulersProvider) :
    BaseViewModel<S, E>(initialState, schedulersProvider) {

    /**
     * Subclasses take every event here; onEvent forwards each one unchanged, so override this
     * rather than onEvent.
     */
    protected abstract fun handleEvent(event: E)

    /**
     * Passes every event straight through, with no filtering or reordering.
     */
    override fun onEvent(event: E) = handleEvent(event)

    /** Keeps the request's subscription until the view model is cleared. */
    protected fun addToSubscriptions(disposable: Disposable) {
        disposable.addToSubscriptions()
    }
}

/**
 * Form screens start idle and without an error.
 */
abstract class BaseFormViewModel<E>(schedulersProvider: SchedulersProvider) :
    EventFormViewModel<FormState, E>(FormState(), schedulersProvider)

abstract class BaseRegistrationViewModel(schedulersProvider: SchedulersProvider) :
    EventFormViewModel<RegistrationState, RegistrationEvent>(RegistrationState(), schedulersProvider)

/**
 * Studio screens start in the loading state, since the waiver is fetched before the form can show.
 */
abstract class BaseStudioViewModel<E>(schedulersProvider: SchedulersProvider) :
    EventFormViewModel<StudioFormState, E>(StudioFormState(), schedulersProvider)
