package communication

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** What one screen tells the others that stay open behind it. */
sealed class ResultEvent {
    /** The member's data changed (for example on sign-in): reload it. */
    object Refresh : ResultEvent()
}

/** Hands each posted event to everyone listening at that moment. */
class CommunicationBus {
    /**
     * PublishSubject keeps nothing: an event posted while no one listens is lost, and a late
     * listener gets only later events.
     */
    private val subject = PublishSubject.create<ResultEvent>()

    fun events(): Observable<ResultEvent> = subject

    fun post(event: ResultEvent) = subject.onNext(event)

    fun publish(message: BusMessage) = post(message)
}
