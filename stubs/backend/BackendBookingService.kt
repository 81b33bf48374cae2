package backend

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Instructor
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.BookingRules
import com.cyvator.api.entities.response.ClassBookingInfo
import com.cyvator.api.entities.response.ClassBookingInfoCode
import com.cyvator.api.entities.response.ClassCategory
import com.cyvator.api.entities.response.ErrorReason
import com.cyvator.api.entities.response.Room
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.api.entities.response.SessionBookingInfo
import com.cyvator.api.entities.response.SessionBookingResponse
import com.cyvator.api.entities.response.SessionBookingStatus
import com.cyvator.api.entities.response.SessionDetails
import com.cyvator.api.entities.response.WaitlistConfig
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.ScheduleSlot
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.booking.wrappers.SessionTime
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONObject
import services.BookingError
import services.BookingService

/**
 * Stand-in for the company's server: the classes and private sessions of seed.json ("classes",
 * "sessions"; start times are hours from when the backend loads), listed for the schedule, and the members' bookings. A
 * booking takes a spot and a class credit; a full class puts the member on its waitlist when asked;
 * cancelling frees the spot and gives the credit back, except inside the late-cancel window
 * ("bookingRules"), where the member must accept a late cancel and the credit is kept.
 * Waitlisted members are not moved up by the server: they book a freed spot themselves.
 */
class BackendBookingService(private val backend: Backend) : BookingService {

    private val lateCancelWindowHours = backend.seed.getJSONObject("bookingRules").getInt("lateCancelWindowHours")
    private val loadedAt = DateTime.now().withMillisOfSecond(0)
    private val classes = backend.seed.optJSONArray("classes").objects().map { Slot.from(it, loadedAt, false) }
    private val sessions = backend.seed.optJSONArray("sessions").objects().map { Slot.from(it, loadedAt, true) }
    private val bookings = mutableListOf<StoredBooking>()

    override fun checkBooking(locationId: String, scheduleEntryId: String): Single<BookingResponse> = Single.fromCallable {
        val memberId = backend.memberId()
        val slot = classAt(locationId, scheduleEntryId)
        val studio = backend.apiStudio(slot.studioId)
        val booking = activeBooking(memberId, slot)
        if (booking != null) {
            BookingResponse(studio, booking.toBooking(slot, memberId), room = slot.room)
        } else {
            val entry = slot.toScheduleEntry(memberId)
            val code = when {
                !slot.start.isAfterNow -> ClassBookingInfoCode.LATE
                !backend.hasCredit(memberId) -> ClassBookingInfoCode.CREDITS
                else -> null
            }
            val memberStudio = backend.members.first { it.id == memberId }.studioId
            val info = ClassBookingInfo(entry, code, code == null && !entry.isFull, slot.studioId == memberStudio)
            BookingResponse(studio, classBookingInfo = info, room = slot.room)
        }
    }

    override fun bookClass(locationId: String, scheduleEntryId: String, request: BookingRequest): Single<Booking> =
        Single.fromCallable {
            val memberId = backend.memberId()
            val slot = classAt(locationId, scheduleEntryId)
            if (activeBooking(memberId, slot) != null) {
                throw BookingError(BookingError.ALREADY_BOOKED, "You are already booked for ${slot.name}.")
            }
            if (!slot.start.isAfterNow) throw BookingError(BookingError.TOO_LATE, "${slot.name} has already started.")
            val booking = when {
                availableSpots(slot) > 0 -> store(memberId, slot, BookingStatus.BOOKED, backend.takeCredit(memberId))
                request.joinWaitlistWhenFull && waitlistSize(slot) < slot.waitlistCapacity ->
                    store(memberId, slot, BookingStatus.WAITLISTED, null)
                else -> throw BookingError(BookingError.CLASS_FULL, "${slot.name} is full.")
            }
            booking.toBooking(slot, memberId)
        }

    override fun cancelBooking(locationId: String, bookingId: String, acceptLateCancel: Boolean): Single<BookingResponse> =
        Single.fromCallable {
            val memberId = backend.memberId()
            val (booking, slot) = cancel(memberId, bookingId, acceptLateCancel)
            BookingResponse(backend.apiStudio(slot.studioId), booking.toBooking(slot, memberId))
        }

    override fun checkSessionBooking(params: BookingRequestParams): Single<SessionBookingResponse> = Single.fromCallable {
        val memberId = backend.memberId()
        val slot = sessionFor(params)
        val booking = activeBooking(memberId, slot)
        val status = when {
            booking != null -> SessionBookingStatus.BOOKED
            !backend.hasCredit(memberId) -> SessionBookingStatus.NEEDS_PACKAGE
            else -> SessionBookingStatus.AVAILABLE
        }
        val started = !slot.start.isAfterNow
        SessionBookingResponse(
            backend.apiStudio(slot.studioId),
            slot.instructor!!,
            slot.name,
            BookingRules(isCrossStudioBookingAllowed = false),
            SessionBookingInfo(
                status, slot.start, SessionDetails(slot.id, slot.cancellationDeadline()), booking?.id,
                canBook = status == SessionBookingStatus.AVAILABLE && !started,
                errorReasons = if (started && booking == null) listOf(ErrorReason("${slot.name} has already started.")) else emptyList()
            ),
            ServiceDuration(slot.sessionTypeId.orEmpty(), slot.durationMinutes)
        )
    }

    override fun bookSession(params: BookingRequestParams): Single<BookingDto> = Single.fromCallable {
        val memberId = backend.memberId()
        val slot = sessionFor(params)
        if (activeBooking(memberId, slot) != null) {
            throw BookingError(BookingError.ALREADY_BOOKED, "You are already booked for ${slot.name}.")
        }
        if (!slot.start.isAfterNow) throw BookingError(BookingError.TOO_LATE, "${slot.name} has already started.")
        store(memberId, slot, BookingStatus.BOOKED, backend.takeCredit(memberId)).toDto(slot)
    }

    override fun cancelSessionBooking(locationId: String, bookingId: String, acceptLateCancel: Boolean): Completable =
        Completable.fromAction { cancel(backend.memberId(), bookingId, acceptLateCancel) }

    override fun getBookings(statuses: List<BookingStatus>, includePast: Boolean): Single<List<BookingDto>> =
        Single.fromCallable {
            val memberId = backend.memberId()
            bookings.filter { it.memberId == memberId && it.status in statuses }
                .map { it to slotOf(it) }
                .filter { (_, slot) -> includePast || slot.start.isAfterNow }
                .map { (booking, slot) -> booking.toDto(slot) }
        }

    override fun getSchedule(studioIds: List<String>, from: LocalDate): Single<List<ScheduleSlot>> = Single.fromCallable {
        val memberId = backend.signedInMember?.id.orEmpty()
        (classes + sessions)
            .filter { it.studioId in studioIds && it.start.isAfterNow && !it.start.toLocalDate().isBefore(from) }
            .sortedBy { it.start }
            .map { slot ->
                val params = if (slot.isSession) {
                    BookingRequestParams(slot.instructor!!.id, slot.studioId, slot.id, startTime = SessionTime(slot.start))
                } else {
                    BookingRequestParams(slot.id, slot.studioId)
                }
                ScheduleSlot(slot.toScheduleEntry(memberId), params)
            }
    }

    private fun cancel(memberId: String, bookingId: String, acceptLateCancel: Boolean): Pair<StoredBooking, Slot> {
        val booking = bookings.firstOrNull {
            it.id == bookingId && it.memberId == memberId && it.status in ACTIVE
        } ?: throw BookingError(BookingError.NOT_FOUND, "No booking has the id $bookingId.")
        val slot = slotOf(booking)
        val isLate = booking.status == BookingStatus.BOOKED && !slot.cancellationDeadline().isAfterNow
        if (isLate && !acceptLateCancel) {
            throw BookingError(
                BookingError.LATE_CANCELLATION,
                "${slot.name} starts within $lateCancelWindowHours hours: cancelling now is a late cancel and the class is not refunded."
            )
        }
        if (!isLate) booking.purchaseId?.let { backend.returnCredit(memberId, it) }
        booking.status = if (isLate) BookingStatus.LATE_CANCELLED else BookingStatus.CANCELLED
        return booking to slot
    }

    private fun classAt(locationId: String, id: String) = classes.firstOrNull { it.id == id && it.studioId == locationId }
        ?: throw BookingError(BookingError.NOT_FOUND, "No class has the id $id at this studio.")

    private fun sessionFor(params: BookingRequestParams) = sessions.firstOrNull {
        it.id == params.sessionId && it.studioId == params.locationId
    } ?: throw BookingError(BookingError.NOT_FOUND, "No session has the id ${params.sessionId} at this studio.")

    private fun slotOf(booking: StoredBooking) = (classes + sessions).first { it.id == booking.slotId }

    private fun activeBooking(memberId: String, slot: Slot) =
        bookings.firstOrNull { it.memberId == memberId && it.slotId == slot.id && it.status in ACTIVE }

    private fun availableSpots(slot: Slot) =
        slot.totalSpots - slot.takenByOthers - bookings.count { it.slotId == slot.id && it.status == BookingStatus.BOOKED }

    private fun waitlistSize(slot: Slot) =
        slot.waitlistedByOthers + bookings.count { it.slotId == slot.id && it.status == BookingStatus.WAITLISTED }

    private fun store(memberId: String, slot: Slot, status: BookingStatus, purchaseId: String?) =
        StoredBooking("booking-${bookings.size + 1}", memberId, slot.id, status, purchaseId).also { bookings += it }

    private fun Slot.cancellationDeadline(): DateTime = start.minusHours(lateCancelWindowHours)

    private fun Slot.toScheduleEntry(memberId: String): ScheduleEntry {
        val booking = activeBooking(memberId, this)
        return ScheduleEntry(
            classId, name, backend.apiStudio(studioId), instructor, start, durationMinutes,
            classDescription = description,
            roomName = room?.name,
            status = booking?.status?.name,
            totalSpots = totalSpots,
            availableSpots = availableSpots(this),
            waitlistSize = waitlistSize(this),
            waitlistCapacity = waitlistCapacity,
            classCategory = category,
            bookingId = booking?.id,
            isBooked = booking?.status == BookingStatus.BOOKED,
            isWaitlisted = booking?.status == BookingStatus.WAITLISTED,
            programId = programId,
            waitlistConfig = WaitlistConfig(isManualWaitlistPromotion = true)
        )
    }

    private fun StoredBooking.toBooking(slot: Slot, memberId: String) =
        Booking(status, id, slot.toScheduleEntry(memberId), slot.cancellationDeadline(), slot.room)

    private fun StoredBooking.toDto(slot: Slot): BookingDto {
        val studio = backend.apiStudio(slot.studioId)
        return if (slot.isSession) {
            BookingDto.PrivateBooking(id, slot.id, slot.name, studio, slot.instructor!!, slot.start, slot.cancellationDeadline(), status)
        } else {
            BookingDto.ClassBooking(id, slot.id, slot.name, studio, slot.instructor, slot.start, slot.cancellationDeadline(), status)
        }
    }

    /** A class or private session of the seed; others' bookings of it are counted, not listed. */
    private class Slot(
        val id: String,
        val classId: String,
        val name: String,
        val description: String?,
        val studioId: String,
        val instructor: Instructor?,
        val start: DateTime,
        val durationMinutes: Int,
        val totalSpots: Int,
        val takenByOthers: Int,
        val waitlistCapacity: Int,
        val waitlistedByOthers: Int,
        val room: Room?,
        val category: ClassCategory?,
        val programId: String?,
        val sessionTypeId: String?,
        val isSession: Boolean
    ) {
        companion object {
            fun from(json: JSONObject, now: DateTime, isSession: Boolean) = Slot(
                json.getString("id"),
                json.optString("classId", json.getString("id")),
                json.getString("name"),
                json.optString("description").ifEmpty { null },
                json.getString("studioId"),
                json.optJSONObject("instructor")?.let { Instructor(it.getString("id"), it.getString("name")) },
                now.plusMinutes((json.getDouble("startsInHours") * 60).toInt()),
                json.getInt("durationMinutes"),
                json.optInt("totalSpots", 1),
                json.optInt("takenByOthers"),
                json.optInt("waitlistCapacity"),
                json.optInt("waitlistedByOthers"),
                json.optJSONObject("room")?.let { Room(it.getString("id"), it.getString("name")) },
                json.optString("category").ifEmpty { null }?.let { ClassCategory(it) },
                json.optString("programId").ifEmpty { null },
                json.optString("sessionTypeId").ifEmpty { null },
                isSession
            )
        }
    }

    private class StoredBooking(
        val id: String,
        val memberId: String,
        val slotId: String,
        var status: BookingStatus,
        val purchaseId: String?
    )

    private companion object {
        val ACTIVE = setOf(BookingStatus.BOOKED, BookingStatus.WAITLISTED)
    }
}
