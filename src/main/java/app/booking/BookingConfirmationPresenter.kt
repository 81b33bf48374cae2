/*
 * Drives a booking confirmation screen for either a class or a private session. An Initialize
 * event picks one of three loading paths, and each path turns the responses from the booking,
 * purchase and settings services into one BookingAction held in the view state. A later
 * ActionClicked event dispatches on that stored action, which books, joins or leaves a waitlist,
 * cancels, opens another screen or finishes. Initialize must come first, because it stores the
 * schedule, location, time zone and referring screen that later service calls and analytics read.
 * Results go out as view state updates, navigation events and communication bus messages, and a
 * booking in another studio is sent to a studio switch destination.
 */
package app.booking

import android.annotation.SuppressLint
import config.hasMetrics
import config.lateCancelWindowHours
import config.showsLateCancelPolicy
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ClassBookingInfo
import com.cyvator.api.entities.response.ClassBookingInfoCode
import com.cyvator.api.entities.response.PurchasesResponse
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.api.entities.response.SessionBookingInfo
import com.cyvator.api.entities.response.SessionBookingStatus
import com.cyvator.core.ErrorHandler
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.booking.entities.toSelectedBookingDto
import com.cyvator.core.booking.entities.toSelectedSessionBooking
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.mvp.NavigationEvent
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.core.mvp.BaseViewModel
import ie.BookingAction
import ie.BookingConfirmationEvent
import kh.hasCreditsAvailable
import le.UserSettings
import og.CommunicationBusProvider
import og.CommunicationEvent
import org.joda.time.DateTime
import classes.mapping.toClassDetail as toClassDetailDto
import qf.toStudioDto
import services.AuthService
import services.BookingService
import services.BrandService
import services.PackagesService
import services.UserService
import services.brand
import analytics.BookTapError
import analytics.BookTapped
import analytics.BookingFailure
import analytics.BookingSuccess
import analytics.CancelBookingFailure
import analytics.CancelBookingSuccess
import analytics.CancelBookingTapped
import analytics.EventTracker
import analytics.JoinWaitlistFailure
import analytics.JoinWaitlistSuccess
import analytics.JoinWaitlistTapped
import analytics.LeaveWaitlistFailure
import analytics.LeaveWaitlistSuccess
import analytics.LeaveWaitlistTapped
import analytics.MetricsToggled
import analytics.bookParamsFromResponse
import analytics.bookParamsFromScheduleEntry
import analytics.bookParamsFromSelectedBooking
import util.Logger
import util.SchedulersProvider
import rx.SingleZipper
import rx.applyCompletableSchedulers
import rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Extends BaseViewModel with an initial default BookingConfirmationViewState. schedulersProvider
 * is only handed to the base class, while the other constructor arguments are kept as fields for
 * the life of the instance.
 */
class BookingConfirmationPresenter(
    schedulersProvider: SchedulersProvider,
    private val brandService: BrandService,
    private val authService: AuthService,
    private val bookingService: BookingService,
    private val packagesService: PackagesService,
    private val userService: UserService,
    private val communicationBusProvider: CommunicationBusProvider,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
) : BaseViewModel<BookingConfirmationViewState, BookingConfirmationEvent>(BookingConfirmationViewState(), schedulersProvider) {

    /**
     * Holds the last user settings, loaded in checkBookingStatus or written by setMetricsHidden.
     * While it is null, metrics toggles are ignored.
     */
    private var cachedSettings: UserSettings? = null
    /**
     * Set by Initialize from params.id. It is the schedule entry id used when booking or rebooking
     * a class, and it is also put into the studio switch built for a session.
     */
    private var scheduleId: String = ""
    /**
     * Set by Initialize and passed to every book and cancel call, so all of those calls depend on
     * Initialize having run first.
     */
    private var locationId: String = ""
    /**
     * Only forwarded into the StudioSwitchDto built by the two loaders.
     */
    private var timeZoneId: String = ""
    /**
     * Attached to every analytics parameter set built by getBookParams, getSessionBookParams and
     * trackBookingResult.
     */
    private var referringScreen: String = ""
    /**
     * Session id taken from the Initialize params; it is null on the class booking path.
     */
    private var selectedSessionId: String? = null
    /**
     * Readable by callers but written only in createClassBookingState: 3 when the response carries
     * a room and 1 otherwise. It keeps its initial 0 on the session paths and when the user
     * already holds a booking.
     */
    var roomType: Int = 0
        private set

    companion object {
        private const val TAG = "BookingConfirmationViewModel"
    }

    /**
     * Handles the three event types. ActionClicked carries no data and acts on whatever
     * bookingAction the most recent load or error put into the view state.
     */
    override fun onEvent(event: BookingConfirmationEvent) {
        when (event) {
            is BookingConfirmationEvent.Initialize -> {
                // Stores the context before any loading starts, because the loaders, the booking
                // calls and analytics all read these fields.
                scheduleId = event.params.id
                locationId = event.params.locationId
                timeZoneId = event.timeZoneId
                referringScreen = event.referringScreen
                selectedSessionId = event.params.sessionId
                // A session id selects the private session flow, which then cancels or confirms
                // according to isCancellation; without a session id the class flow runs. For
                // example, a sessionId with isCancellation false goes to confirmBookingRequest.
                if (event.params.sessionId != null) {
                    if (event.params.isCancellation) {
                        loadSessionToCancel(event.params)
                    } else {
                        confirmBookingRequest(event.params)
                    }
                } else {
                    checkBookingStatus(scheduleId, locationId)
                }
            }
            is BookingConfirmationEvent.ToggleMetrics -> setMetricsHidden(event.hideMetrics)
            is BookingConfirmationEvent.ActionClicked -> handleBookingAction(viewState.bookingAction)
        }
    }

    /**
     * Registers a subscription with the base class. Only the three loaders call it.
     */
    private fun addDisposable(disposable: Disposable) = disposable.addToSubscriptions()

    /**
     * Replaces the cached settings. checkBookingStatus calls it with each fresh load, so a later
     * metrics toggle copies from current values.
     */
    fun cacheSettings(settings: UserSettings) {
        this.cachedSettings = settings
    }

    /**
     * Chooses the action for a class booking check. An existing booking takes precedence over
     * classBookingInfo, and a response carrying neither yields Dismiss.
     */
    fun createBookingStateFor(bookingResponse: BookingResponse, purchasesResponse: PurchasesResponse): BookingAction {

        val classBookingInfo = bookingResponse.classBookingInfo
        val booking = bookingResponse.booking

        return if (booking != null) {
            createBookingState(booking, bookingResponse, purchasesResponse)
        } else if (classBookingInfo != null) {
            createClassBookingState(classBookingInfo, bookingResponse, purchasesResponse)
        } else {
            BookingAction.Dismiss
        }
    }

    /**
     * Maps an existing booking by status. BOOKED offers cancellation with the late flag and the
     * window hours, WAITLISTED offers rebooking or leaving, and any other status dismisses.
     */
    private fun createBookingState(booking: Booking, bookingResponse: BookingResponse, purchasesResponse: PurchasesResponse): BookingAction {
        return when (booking.status) {
            BookingStatus.BOOKED -> BookingAction.CancelBooking(
                booking.id,
                isLateCancellation(booking.cancellationDeadline, booking.scheduleEntry.startDateTime),
                brandService.brand.lateCancelWindowHours()
            )

            BookingStatus.WAITLISTED -> {
                // Rebooking is offered only when the waitlist uses manual promotion and the class
                // is not full; a null waitlistConfig counts as no manual promotion.
                // hasSpotSelection is set to room != null, which lets handleBookingAction unwrap
                // the room.
                if (booking.scheduleEntry.waitlistConfig?.isManualWaitlistPromotion == true && !booking.scheduleEntry.isFull) {
                    BookingAction.BookFromWaitlist(
                        booking.room != null,
                        booking.id,
                        booking.scheduleEntry,
                        booking.room
                    )
                } else {
                    BookingAction.LeaveWaitlist(booking.id)
                }
            }

            else -> BookingAction.Dismiss
        }
    }

    /**
     * Maps the pre-booking check for a class the user has not booked. Each specific code maps
     * straight to its action, and any other code falls through to the availability checks below.
     */
    private fun createClassBookingState(
        classBookingInfo: ClassBookingInfo,
        bookingResponse: BookingResponse,
        purchasesResponse: PurchasesResponse
    ): BookingAction {
        val room = bookingResponse.room
        val isFull = classBookingInfo.scheduleEntry.isFull
        val isWaitlistAvailable = classBookingInfo.scheduleEntry.isWaitlistAvailable
        val studio = bookingResponse.studio.toStudioDto()
        val programId = classBookingInfo.scheduleEntry.programId
        // True only for a full class that has a waitlist. It becomes the last PackagesScreenParams
        // argument.
        val hasRequiredDetails = isWaitlistAvailable && isFull
        val packageScreenParams = PackagesScreenParams(studio, programId, null, hasRequiredDetails)
        // Reads the message field of the response's classBookingInfo and passes it unchanged to
        // the four VIP actions.
        val packageId = bookingResponse.classBookingInfo?.message
        // Writes the public roomType as a side effect, before the action is chosen.
        roomType = if (room != null) 3 else 1

        return when (classBookingInfo.code) {
            ClassBookingInfoCode.LATE -> BookingAction.TooLate
            ClassBookingInfoCode.VIP_EARLY -> BookingAction.VipEarly(packageScreenParams, packageId)
            ClassBookingInfoCode.VIP_EARLY_CREDITS -> BookingAction.VipEarlyCredits(packageScreenParams, packageId)
            ClassBookingInfoCode.VIP_EARLY_WAITLIST -> BookingAction.VipEarlyWaitlist(packageScreenParams, packageId)
            ClassBookingInfoCode.VIP_EARLY_CREDITS_WAITLIST -> BookingAction.VipEarlyCreditsWaitlist(packageScreenParams, packageId)
            ClassBookingInfoCode.CREDITS -> BookingAction.NoCredits(packageScreenParams)
            else -> {
                when {
                    // Order matters here. A bookable class with space books (hasSpotSelection is
                    // again room != null), a full class with a waitlist joins it, and a full class
                    // without one shows ClassFull. A class with space that is not bookable
                    // dismisses: for example, isBookable false and isFull false gives Dismiss.
                    classBookingInfo.isBookable && !isFull -> {
                        BookingAction.Book(room != null, classBookingInfo.scheduleEntry, room)
                    }
                    isWaitlistAvailable && isFull -> BookingAction.JoinWaitlist
                    isFull -> BookingAction.ClassFull
                    else -> BookingAction.Dismiss
                }
            }
        }
    }

    /**
     * Applies a metrics visibility change optimistically, then saves it. Nothing happens when no
     * settings are cached or the value already matches, so repeated toggles to the same value send
     * no request. The analytics event gets the inverted flag, so hideMetrics = true logs
     * MetricsToggled(false).
     */
    @SuppressLint("CheckResult")
    private fun setMetricsHidden(hideMetrics: Boolean) {
        val settings = cachedSettings
        if (settings != null && viewState.hideMetrics != hideMetrics) {
            eventTracker.trackAnalyticsEvent(MetricsToggled(hideMetrics.not()))
            updateViewState(viewState.copy(isLoading = true, hideMetrics = hideMetrics))
            // The cache is updated before the request, so a second toggle copies the new value
            // rather than the old one.
            val updatedSettings = settings.copy(hideMetrics = hideMetrics)
            cachedSettings = updatedSettings
            userService.updateUserSettings(updatedSettings)
                .applySchedulers(schedulers)
                .subscribe(
                    {
                        // On success, only the loading flag is cleared; the hideMetrics value was
                        // already applied above.
                        updateViewState(viewState.copy(isLoading = false))
                    }, {
                        Logger.error(TAG, it, "Error toggling metrics with hideMetrics as $hideMetrics")
                        // Revert view state changes based on the backend fail
                        updateViewState(viewState.copy(isLoading = false, hideMetrics = !hideMetrics))
                        // The error message is shown through navigation after the view state has
                        // been reverted.
                        navigate(NavigationEvent.ShowError(errorHandler.getErrorMessage(it)))
                    }
                )
        }
    }

    // True once the cancellation deadline (or the start time shifted by the brand offset) is no longer ahead
    private fun isLateCancellation(cancellationDeadline: DateTime?, startTime: DateTime): Boolean {
        // Example: with no deadline, a start at 18:00 and a 12-hour window, the threshold is
        // 06:00, so at 07:00 isAfterNow is false and the cancel counts as late. A deadline that is
        // present is used as is, with no offset.
        return !(cancellationDeadline ?: startTime.minusHours(getBrandOffset())).isAfterNow
    }

    private fun trackBookingResult(bookingAction: BookingAction, bookingResponse: BookingResponse) {
        // For each listed action the branch yields false, since none of them is a
        // VipEarlyWaitlist, so BookTapError is logged. Every other action, including
        // VipEarlyWaitlist and VipEarlyCreditsWaitlist, sets the skip flag and logs nothing.
        val shouldSkipAnalytics = when (bookingAction) {
            is BookingAction.CallStudio,
            is BookingAction.Purchase,
            BookingAction.ClassFull,
            BookingAction.TooLate,
            BookingAction.Dismiss,
            is BookingAction.NoCredits,
            is BookingAction.SessionError,
            is BookingAction.VipEarly,
            is BookingAction.VipEarlyCredits,
            -> bookingAction is BookingAction.VipEarlyWaitlist
            else -> true
        }

        // Uses referringScreen from Initialize, so this must run after that event has set it.
        if (!shouldSkipAnalytics) {
            eventTracker.trackAnalyticsEvent(BookTapError(bookParamsFromResponse(bookingResponse, referringScreen)))
        }
    }

    /**
     * Loads the class booking check, the first settings value and the purchases together on the io
     * scheduler. The zip emits once all three succeed, and any single failure takes the error
     * branch. Loading is shown as soon as the stream is subscribed.
     */
    private fun checkBookingStatus(
        scheduleEntryId: String,
        locationId: String
    ) {
        val disposable = SingleZipper.zipTriple(
            bookingService.checkBooking(locationId, scheduleEntryId),
            userService.observeUserSettings().firstOrError(),
            packagesService.getPurchases(),
            schedulers.io()
        )
            .applySchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe(
                { result ->
                    cacheSettings(result.second)
                    val bookingResponse = result.first
                    val classBookingInfo = bookingResponse.classBookingInfo
                    val booking = bookingResponse.booking
                    // The schedule entry comes from classBookingInfo when present and otherwise
                    // from the booking. It is stored in the view state so that getBookParams can
                    // build analytics later.
                    val scheduleEntry = classBookingInfo?.scheduleEntry ?: booking!!.scheduleEntry

                    when {
                        // Stays on this screen when the class belongs to the current studio or the
                        // user already holds a booking. Otherwise the class is in another studio
                        // and the user is sent to a studio switch.
                        classBookingInfo?.isCurrentStudio == true || booking != null -> {
                            val state = createBookingStateFor(bookingResponse, result.third)

                            updateViewState(viewState.copy(
                                booking = bookingResponse.booking,
                                bookingAction = state,
                                isLoading = false,
                                isMetricsAvailable = brandService.brand.hasMetrics(),
                                hideMetrics = result.second.hideMetrics,
                                isLateCancelPolicyShown = brandService.brand.showsLateCancelPolicy(),
                                scheduleEntry = scheduleEntry
                            ))

                            // Analytics uses the same action that was just stored, together with
                            // the raw response.
                            trackBookingResult(state, bookingResponse)
                        }

                        else -> {
                            // requireNotNull holds here: reaching this branch means the booking is
                            // null, so classBookingInfo must have supplied the schedule entry
                            // above.
                            val bookingStudio = requireNotNull(classBookingInfo).scheduleEntry.studio.toStudioDto()
                            val currentStudio = authService.currentStudio.toStudioDto()
                            val studioSwitchDto = StudioSwitchDto(
                                currentStudio = currentStudio,
                                bookingStudio = bookingStudio,
                                scheduleEntryId = scheduleEntryId,
                                shouldTriggerPurchaseRequest = true,
                                timeZoneId = timeZoneId
                            )
                            navigate(NavigationEvent.Destination("studio_switch", studioSwitchDto))
                        }
                    }
                },
                {
                    Logger.error(TAG, it, "Error checking booking for scheduleEntryId $scheduleEntryId")
                    val errorMessage = errorHandler.getErrorMessage(it)
                    // Any failure sets the action to Dismiss, so the next click finishes the
                    // screen, and the error message is kept in the view state.
                    updateViewState(viewState.copy(errorMessage = errorMessage, bookingAction = BookingAction.Dismiss, isLoading = false))
                }
            )
        addDisposable(disposable)
    }

    /**
     * Fetches purchases and the session booking check together. It then either sends the user to a
     * studio switch or stores a session action along with the selected booking.
     */
    private fun confirmBookingRequest(bookingRequestParams: BookingRequestParams) {
        val disposable = SingleZipper.zipPair(
            packagesService.getPurchases(),
            bookingService.checkSessionBooking(bookingRequestParams),
            schedulers.io()
        )
            .applySchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe(
                { pair ->
                    val purchasesResponse = pair.first
                    val sessionBookingResponse = pair.second
                    // A different studio leads to a studio switch only when cross-studio booking
                    // is not explicitly allowed, and a null flag counts as not allowed. Example: a
                    // session in studio B, while the current studio is A and the flag is null,
                    // gives a studio switch.
                    if (sessionBookingResponse.studio.id != authService.currentStudioId &&
                        sessionBookingResponse.bookingRules.isCrossStudioBookingAllowed != true
                    ) {
                        val bookingStudio = sessionBookingResponse.studio.toStudioDto()
                        val studioSwitchDto = StudioSwitchDto(
                            currentStudio = authService.currentStudio.toStudioDto(),
                            bookingStudio = bookingStudio,
                            scheduleEntryId = scheduleId,
                            shouldTriggerPurchaseRequest = true,
                            timeZoneId = timeZoneId
                        )
                        navigate(NavigationEvent.Destination("studio_switch", studioSwitchDto))

                    } else {
                        val bookingAction = createSessionBookingState(
                            sessionBookingResponse.bookingInfo,
                            sessionBookingResponse.serviceDuration,
                            bookingRequestParams,
                            sessionBookingResponse.studio,
                            purchasesResponse
                        )

                        updateViewState(
                            viewState.copy(
                                bookingAction = bookingAction,
                                isLoading = false,
                                isMetricsAvailable = brandService.brand.hasMetrics(),
                                isLateCancelPolicyShown = brandService.brand.showsLateCancelPolicy(),
                                selectedBooking = sessionBookingResponse.toSelectedSessionBooking()
                            )
                        )
                    }
                },
                {
                    Logger.error(TAG, it, "Error checking session booking status")
                    val errorMessage = errorHandler.getErrorMessage(it)
                    // As with the class check, a failure leaves Dismiss as the action, so a click
                    // finishes the screen.
                    updateViewState(viewState.copy(errorMessage = errorMessage, bookingAction = BookingAction.Dismiss, isLoading = false))
                }
            )
        addDisposable(disposable)
    }

    // Looks up the matching booked session so that it can be cancelled
    private fun loadSessionToCancel(bookingRequestParams: BookingRequestParams) {
        // Fetches only BOOKED bookings, then searches them on four keys: studio id against
        // locationId, instructor id against params.id, session id, and start time. The first
        // booking that matches all four is used.
        val disposable = bookingService.getBookings(listOf(BookingStatus.BOOKED), false)
            .map { bookings ->
                bookings.firstOrNull {
                    it.studio.id == bookingRequestParams.locationId &&
                            it.instructor?.id == bookingRequestParams.id &&
                            it.sessionId == bookingRequestParams.sessionId &&
                            it.startDateTime == bookingRequestParams.startTime?.dateTime
                }.run {
                    // selectedBooking is set only when the match is a PrivateBooking; any other
                    // match, or no match, sets it to null.
                    updateViewState(viewState.copy(selectedBooking = (this as? BookingDto.PrivateBooking)?.toSelectedBookingDto()))
                    // A match becomes CancelSession, with the late flag computed from that
                    // booking's own deadline and start; no match yields Dismiss.
                    this?.run {
                        BookingAction.CancelSession(
                            id,
                            isLateCancellation(cancellationDeadline, startDateTime),
                            brandService.brand.lateCancelWindowHours()
                        )
                    } ?: BookingAction.Dismiss
                }
            }
            .applySchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe(
                { state: BookingAction ->
                    updateViewState(
                        viewState.copy(
                            bookingAction = state,
                            isLoading = false,
                            isMetricsAvailable = brandService.brand.hasMetrics(),
                            isLateCancelPolicyShown = brandService.brand.showsLateCancelPolicy()
                        )
                    )
                },
                {
                    Logger.error(TAG, it, "Error checking session to cancel booking")
                    val errorMessage = errorHandler.getErrorMessage(it)
                    updateViewState(viewState.copy(errorMessage = errorMessage, bookingAction = BookingAction.Dismiss, isLoading = false))
                }
            )
        // Kept with the base class subscriptions, like the other two loaders.
        addDisposable(disposable)
    }

    /**
     * All six credit and VIP actions route here with their PackagesScreenParams.
     */
    private fun openCreditScreen(params: PackagesScreenParams) {
        navigate(NavigationEvent.Destination("credit_screen", params))
    }

    private fun openSpotSelection(spotSelectionDto: SpotSelectionDto) {
        navigate(NavigationEvent.Destination("spot_selection", spotSelectionDto))
    }

    /**
     * Runs the stored action. Any action without its own branch, such as Dismiss, TooLate,
     * ClassFull or SessionError, finishes the screen.
     */
    private fun handleBookingAction(action: BookingAction) {
        when (action) {
            is BookingAction.Book -> {
                // hasSpotSelection was built from room != null, so room!! holds. When a room
                // exists, spot selection takes the place of a direct booking request.
                if (action.hasSpotSelection) {
                    openSpotSelection(
                        SpotSelectionDto(
                            scheduleEntry = action.scheduleEntry.toClassDetailDto(),
                            room = action.room!!,
                        )
                    )
                } else {
                    // Analytics reads viewState.scheduleEntry, which only the class check sets.
                    // The success and failure events fire from the callbacks that subscribeBooking
                    // invokes.
                    eventTracker.trackAnalyticsEvent(BookTapped(getBookParams()))
                    bookClass(
                        joinWaitlistWhenFull = false,
                        onSuccess = {
                            eventTracker.trackAnalyticsEvent(BookingSuccess(getBookParams()))
                        },
                        onFailure = {
                            eventTracker.trackAnalyticsEvent(BookingFailure(getBookParams()))
                        }
                    )
                }
            }

            is BookingAction.BookFromWaitlist -> {
                // Same spot selection rule as for Book; it also sets isWaitlisted and passes the
                // existing booking id as baseClassItem.
                if (action.hasSpotSelection) {
                    openSpotSelection(
                        SpotSelectionDto(
                            scheduleEntry = action.scheduleEntry.toClassDetailDto(),
                            room = action.room!!,
                            isWaitlisted = true,
                            baseClassItem = action.bookingId
                        )
                    )
                } else {
                    eventTracker.trackAnalyticsEvent(BookTapped(getBookParams()))
                    // Without a room, the waitlisted booking is cancelled and the class is booked
                    // again in one chain.
                    rebookFromWaitlist(
                        bookingId = action.bookingId,
                        onSuccess = {
                            eventTracker.trackAnalyticsEvent(BookingSuccess(getBookParams()))
                        },
                        onFailure = {
                            eventTracker.trackAnalyticsEvent(BookingFailure(getBookParams()))
                        }
                    )
                }
            }

            is BookingAction.NoCredits -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.Purchase -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyCredits -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarly -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyWaitlist -> openCreditScreen(action.packagesScreenParams)
            is BookingAction.VipEarlyCreditsWaitlist -> openCreditScreen(action.packagesScreenParams)

            is BookingAction.CallStudio -> navigate(NavigationEvent.Destination("call_studio", action.phoneNumber))
            is BookingAction.CancelBooking -> cancelClassBooking(action.bookingId, acceptLateCancel = action.isLateCancellation)
            is BookingAction.LateCancelConfirmation -> cancelClassBooking(action.bookingId, acceptLateCancel = true)


            is BookingAction.JoinWaitlist -> {
                // Books with joinWaitlistWhenFull set to true. A WAITLISTED result then finishes
                // the screen instead of opening the confirmation.
                eventTracker.trackAnalyticsEvent(JoinWaitlistTapped(getBookParams()))
                bookClass(
                    joinWaitlistWhenFull = true,
                    onSuccess = {
                        eventTracker.trackAnalyticsEvent(JoinWaitlistSuccess(getBookParams()))
                    },
                    onFailure = {
                        eventTracker.trackAnalyticsEvent(JoinWaitlistFailure(getBookParams()))
                    }
                )
            }

            is BookingAction.LeaveWaitlist -> {
                eventTracker.trackAnalyticsEvent(LeaveWaitlistTapped(getBookParams()))
                // Leaving a waitlist goes through cancelBooking without accepting a late cancel,
                // and with shouldNotifyStudio set to true, which only affects how a failure is
                // parsed.
                cancelBooking(
                    bookingId = action.bookingId,
                    acceptLateCancel = false,
                    shouldNotifyStudio = true,
                    onSuccess = {
                        eventTracker.trackAnalyticsEvent(LeaveWaitlistSuccess(getBookParams()))
                    },
                    onFailure = {
                        eventTracker.trackAnalyticsEvent(LeaveWaitlistFailure(getBookParams()))
                    }
                )
            }

            is BookingAction.ConfirmSession -> confirmSessionBooking(action.params)
            is BookingAction.CancelSession -> cancelSessionBooking(action)
            else -> navigate(NavigationEvent.Finish())
        }
    }

    /**
     * Shared cancellation for class bookings and waitlists. Loading is shown right away, before
     * the request is subscribed.
     */
    @SuppressLint("CheckResult")
    private fun cancelBooking(
        bookingId: String,
        acceptLateCancel: Boolean,
        shouldNotifyStudio: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        updateViewState(viewState.copy(isLoading = true))
        // BookingCancelled is sent from doOnSuccess, so it goes out before the success callback
        // and before the other bus events.
        bookingService.cancelBooking(locationId, bookingId, acceptLateCancel)
            .doOnSuccess { communicationBusProvider.send(CommunicationEvent.BookingCancelled) }
            .applySchedulers(schedulers)
            .subscribe(
                { response ->
                    onSuccess()
                    // After BookingCancelled comes BookingsUpdated, then BookingChanged only when
                    // the response holds a booking, and finally the screen closes.
                    communicationBusProvider.send(CommunicationEvent.BookingsUpdated)
                    response.booking?.run {
                        communicationBusProvider.send(CommunicationEvent.BookingChanged(this))
                    }
                    navigate(NavigationEvent.Finish())
                },
                {
                    Logger.error(TAG, it, "Error cancelling booking request for booking id $bookingId")
                    onFailure()
                    // shouldNotifyStudio is forwarded to the error parser, which returns a message
                    // and an optional body.
                    val errorState = errorHandler.parseCancellationError(it, shouldNotifyStudio)
                    // A late-cancel rejection does not end the flow. It swaps the action to
                    // LateCancelConfirmation, so the next click calls cancelClassBooking with
                    // acceptLateCancel = true.
                    if (errorState.body?.isLateCancellation == true) {
                        updateViewState(
                            viewState.copy(
                                bookingAction = BookingAction.LateCancelConfirmation(bookingId),
                                isLoading = false
                            )
                        )
                    } else {
                        // Other errors show a message and leave the current action in place, so
                        // the user can click again.
                        navigate(NavigationEvent.ShowError(errorState.message))
                        updateViewState(
                            viewState.copy(
                                isLoading = false
                            )
                        )
                    }
                }
            )
    }

    /**
     * Books the class using the location and schedule ids from Initialize, with the flag sent as
     * joinWaitlistWhenFull in the BookingRequest.
     */
    private fun bookClass(
        joinWaitlistWhenFull: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val single = bookingService.bookClass(
            locationId,
            scheduleId,
            BookingRequest(joinWaitlistWhenFull)
        )
        subscribeBooking(single, onSuccess, onFailure)
    }

    // Leaves the waitlist first, then books the class
    private fun rebookFromWaitlist(
        bookingId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // flatMap runs the book call only after the cancel succeeds, so a cancel error skips it
        // and goes straight to onFailure. A late cancel is not accepted at this step.
        val single = bookingService.cancelBooking(locationId, bookingId, false)
            .flatMap {
                bookingService.bookClass(locationId, scheduleId, BookingRequest(false))
            }
        subscribeBooking(single, onSuccess, onFailure)
    }

    /**
     * Common handling for any single that yields the resulting booking. onSuccess runs before the
     * bus event and navigation, and onFailure runs before the error is shown.
     */
    @SuppressLint("CheckResult")
    private fun subscribeBooking(
        single: io.reactivex.rxjava3.core.Single<Booking>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        updateViewState(viewState.copy(isLoading = true))
        single
            .applySchedulers(schedulers)
            .subscribe(
                { booking ->
                    onSuccess()
                    communicationBusProvider.send(CommunicationEvent.BookingsUpdated)
                    // A WAITLISTED result closes the screen; any other status opens the
                    // confirmation with 0 and the booking.
                    if (booking.status == BookingStatus.WAITLISTED) {
                        navigate(NavigationEvent.Finish())
                    } else {
                        navigate(NavigationEvent.BookingConfirmed(0, booking))
                    }
                },
                {
                    Logger.error(TAG, it, "Error handling booking request")
                    onFailure()
                    // Loading is cleared after the error is shown, and the action is left
                    // unchanged, so the same click can be retried.
                    navigate(NavigationEvent.ShowError(errorHandler.getErrorMessage(it, false)))
                    updateViewState(viewState.copy(isLoading = false))
                }
            )
    }

    /**
     * Books a private session with the params carried by ConfirmSession. All three analytics
     * events read the selected booking that confirmBookingRequest stored.
     */
    @SuppressLint("CheckResult")
    private fun confirmSessionBooking(params: BookingRequestParams) {
        eventTracker.trackAnalyticsEvent(BookTapped(getSessionBookParams()))
        bookingService.bookSession(params)
            .applySchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe(
                { sessionBooking ->
                    eventTracker.trackAnalyticsEvent(BookingSuccess(getSessionBookParams()))
                    // The confirmation receives the session booking that the service returned,
                    // with the same 0 used by the class path.
                    navigate(NavigationEvent.BookingConfirmed(0, sessionBooking))
                },
                {
                    eventTracker.trackAnalyticsEvent(BookingFailure(getSessionBookParams()))
                    Logger.error(TAG, it, "Error confirming booking")
                    navigate(NavigationEvent.ShowError(errorHandler.getErrorMessage(it, false)))
                    updateViewState(viewState.copy(isLoading = false))
                }
            )
    }

    /**
     * The first matching branch wins. Example: NEEDS_PACKAGE with credits available skips the
     * first branch, and if there are no error reasons and canBook is true, it becomes
     * ConfirmSession.
     */
    private fun createSessionBookingState(
        bookingInfo: SessionBookingInfo,
        serviceDuration: ServiceDuration,
        bookingRequestParams: BookingRequestParams,
        studio: Studio,
        purchasesResponse: PurchasesResponse
    ): BookingAction =
        when {
            // Unlike the class path, NoCredits here passes the session type id and no program id,
            // with the last flag false.
            bookingInfo.status == SessionBookingStatus.NEEDS_PACKAGE && purchasesResponse.hasCreditsAvailable().not() -> {
                BookingAction.NoCredits(
                    PackagesScreenParams(
                        studio.toStudioDto(),
                        null,
                        serviceDuration.sessionTypeId,
                        false
                    )
                )
            }

            bookingInfo.status == SessionBookingStatus.BOOKED -> {
                // The BOOKED branch expects bookingId to be present. The late flag uses the
                // session's deadline, falling back to the start time minus the window.
                BookingAction.CancelSession(
                    bookingInfo.bookingId!!,
                    isLateCancellation(
                        bookingInfo.session.cancellationDeadline,
                        bookingInfo.startDateTime
                    ),
                    brandService.brand.lateCancelWindowHours()
                )
            }

            bookingInfo.errorReasons.isNotEmpty() -> {
                // Only the message of the first error reason is shown.
                BookingAction.SessionError(bookingInfo.errorReasons[0].message)
            }

            bookingInfo.canBook -> {
                BookingAction.ConfirmSession(bookingRequestParams)
            }

            else -> BookingAction.Dismiss
        }

    /**
     * Wraps cancelBooking for class bookings with the CancelBooking analytics events. Unlike
     * leaving a waitlist, shouldNotifyStudio is false.
     */
    private fun cancelClassBooking(bookingId: String, acceptLateCancel: Boolean) {
        eventTracker.trackAnalyticsEvent(CancelBookingTapped(getBookParams()))
        cancelBooking(
            bookingId = bookingId,
            acceptLateCancel = acceptLateCancel,
            shouldNotifyStudio = false,
            onSuccess = {
                eventTracker.trackAnalyticsEvent(CancelBookingSuccess(getBookParams()))
            },
            onFailure = {
                eventTracker.trackAnalyticsEvent(CancelBookingFailure(getBookParams()))
            }
        )
    }

    /**
     * Cancels a session, passing the late flag computed at load time as the acceptance flag, so a
     * late session cancel needs no separate confirmation step. The call completes without a value,
     * and success only finishes the screen, with no bus events.
     */
    @SuppressLint("CheckResult")
    private fun cancelSessionBooking(cancelSession: BookingAction.CancelSession) {
        eventTracker.trackAnalyticsEvent(CancelBookingTapped(getSessionBookParams()))
        bookingService.cancelSessionBooking(
            locationId,
            cancelSession.bookingId,
            cancelSession.isLateCancellation,
        )
            .applyCompletableSchedulers(schedulers)
            .doOnSubscribe { updateViewState(viewState.copy(isLoading = true)) }
            .subscribe({
                eventTracker.trackAnalyticsEvent(CancelBookingSuccess(getSessionBookParams()))
                navigate(NavigationEvent.Finish())
            }, {
                eventTracker.trackAnalyticsEvent(CancelBookingFailure(getSessionBookParams()))
                Logger.error(TAG, it, "Error cancelling session booking")
                navigate(NavigationEvent.ShowError(errorHandler.getErrorMessage(it, false)))
                updateViewState(viewState.copy(isLoading = false))
            })
    }

    /**
     * Throws when the view state has no schedule entry. Only checkBookingStatus stores one, so the
     * class actions depend on that load.
     */
    private fun getBookParams() = bookParamsFromScheduleEntry(requireNotNull(viewState.scheduleEntry), referringScreen)

    /**
     * Throws when selectedBooking is null. Only confirmBookingRequest and loadSessionToCancel set
     * it.
     */
    private fun getSessionBookParams() = bookParamsFromSelectedBooking(requireNotNull(viewState.selectedBooking), referringScreen)

    /**
     * Hours subtracted from the start time when no cancellation deadline is given. The same value
     * goes into each cancel action as its window.
     */
    private fun getBrandOffset(): Int {
        return brandService.brand.lateCancelWindowHours()
    }
}
