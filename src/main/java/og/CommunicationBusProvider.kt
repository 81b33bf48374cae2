package og

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ClassPackage
import com.cyvator.api.entities.response.PaymentSourcesResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** What the booking screens tell the others. */
sealed class CommunicationEvent {
    object BookingCancelled : CommunicationEvent()
    object BookingsUpdated : CommunicationEvent()
    data class BookingChanged(val booking: Booking) : CommunicationEvent()
}

/** What the purchase screens tell the others. */
sealed class CommunicationBusEvent {
    data class BillingSourcesLoaded(val payload: PaymentSourcesResponse) : CommunicationBusEvent()
    data class PackagePurchased(val pkg: ClassPackage) : CommunicationBusEvent()
}

/** The booking and purchase screens' bus: hands each event to everyone listening at that moment. */
class CommunicationBusProvider {
    /**
     * Typed Any so both event families share one stream; listeners filter by type.
     */
    private val subject = PublishSubject.create<Any>()

    /**
     * A late subscriber misses earlier events; nothing is replayed.
     */
    fun bus(): Observable<Any> = subject

    /**
     * send and post differ only in the event type they accept.
     */
    fun send(event: CommunicationEvent) = subject.onNext(event)

    fun post(event: CommunicationBusEvent) = subject.onNext(event)
}
