/*
 * Shows a class or private session the member is booking or has booked, and turns the member's
 * taps into presenter events. Setup wires the action button and the metrics switch, then posts
 * Initialize with the request params, their time zone and the referring screen. Every view state
 * rewrites the whole screen. When the presenter closes with a Booking, the screen stays: it shows
 * the confirmation, offers a calendar entry and initializes again; DisplayScreen actions go to one
 * of four destinations with one Serializable argument.
 */
package com.cyvator.booking

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.FragmentBindingDelegate
import app.booking.BookingConfirmationPresenter
import app.booking.BookingConfirmationViewState
import app.ui.BookingConfirmationFragmentArgs
import app.ui.MetricsSettingsViewModel
import booking.calendar.toCalendarEventDetails
import com.cyvator.R
import com.cyvator.core.BundleDirections
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.Booking
import com.cyvator.booking.wrappers.BookingSummaryData
import com.cyvator.booking.wrappers.EpochTime
import com.cyvator.booking.wrappers.SummaryTime
import com.cyvator.databinding.FragmentBookingConfirmationBinding
import ie.BookingAction
import ie.BookingConfirmationEvent
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.Serializable
import viewmodel.ViewModelFactory

/**
 * The plainest screen for [BookingConfirmationPresenter]: the class or session of its
 * [BookingConfirmationFragmentArgs], the member's booking, the metrics switch, the late-cancel
 * policy and one button for the action on offer. A confirmed booking is shown here, checked again,
 * so that it can be cancelled, and can be added to the calendar.
 */
class BookingConfirmationFragment(
    viewModelFactory: ViewModelFactory<BookingConfirmationPresenter>
) : AbstractFragment<BookingConfirmationViewState, BookingConfirmationEvent>() {

    override val logTag: String get() = "BookingConfirmationFragment"
    override val viewModel: BookingConfirmationPresenter by viewModels { viewModelFactory }
    override val binding: FragmentBookingConfirmationBinding by FragmentBindingDelegate(R.layout.fragment_booking_confirmation)

    /**
     * Lazy, so the arguments are parsed once, on first use.
     */
    private val args by lazy { BookingConfirmationFragmentArgs.fromBundle(requireArguments()) }

    /** The "Hide my metrics" row's setting: a change of its check goes to the presenter. */
    private val metricsSettings = MetricsSettingsViewModel { sendEvent(BookingConfirmationEvent.ToggleMetrics(it)) }

    override fun onViewReady() {
        binding.action.setOnClickListener { sendEvent(BookingConfirmationEvent.ActionClicked) }
        // Setting isChecked from a view state also fires this listener whenever the value changes.
        binding.hideMetrics.setOnCheckedChangeListener { _, checked -> metricsSettings.metricsChecked = checked }
        // The view model takes events once the view has resumed.
        binding.root.post { initialize() }
    }

    /**
     * Runs at start and again after a confirmed booking, with the same params and referring
     * screen, to reload the booking.
     */
    private fun initialize() {
        val params = args.bookingRequestParams
        sendEvent(BookingConfirmationEvent.Initialize(params, params.timeZoneId, args.referringScreen))
    }

    /**
     * A schedule entry wins over a selected session for the name and details; with neither, both
     * texts are empty.
     */
    override fun onViewStateUpdate(viewState: BookingConfirmationViewState) = with(binding) {
        val entry = viewState.scheduleEntry
        val session = viewState.selectedBooking
        progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        className.text = entry?.className ?: session?.className.orEmpty()
        // Example: a 45-minute class puts "45 min" beside its medium-format start, the studio and
        // the instructor, each name blank when missing.
        classDetails.text = entry?.let {
            getString(
                R.string.booking_class_details, DateTimeFormat.mediumDateTime().print(it.startDateTime),
                "${it.durationMinutes} min", it.studio.name.orEmpty(), it.instructor?.name.orEmpty()
            )
        } ?: session?.let { "${it.location.name.orEmpty()} · ${it.instructor.name.orEmpty()}" }.orEmpty()
        // Example: 3 of 20 spots free with 2 on a waitlist of 5 passes 3, 20, 2, 5 to the format;
        // a session leaves the line empty.
        spots.text = entry?.let {
            getString(R.string.booking_spots, it.availableSpots, it.totalSpots, it.waitlistSize, it.waitlistCapacity)
        }.orEmpty()
        // The booking's status comes before the session's; only BOOKED and WAITLISTED get a label.
        status.text = when (viewState.booking?.status ?: session?.status) {
            BookingStatus.BOOKED -> getString(R.string.booking_status_booked)
            BookingStatus.WAITLISTED -> getString(R.string.booking_status_waitlisted)
            else -> ""
        }
        lateCancelPolicy.text = lateCancelText(viewState)
        // The metrics row shows only when the state allows it and can be toggled only while
        // nothing loads.
        metricsSettings.metricsAllowed = viewState.isMetricsAvailable
        metricsSettings.metricsEnabled = !viewState.isLoading
        hideMetrics.visibility = if (metricsSettings.metricsAllowed) View.VISIBLE else View.GONE
        hideMetrics.isEnabled = metricsSettings.metricsEnabled
        hideMetrics.isChecked = viewState.hideMetrics
        error.text = viewState.errorMessage.orEmpty()
        action.isEnabled = !viewState.isLoading
        action.setText(actionText(viewState.bookingAction))
    }

    /**
     * LateCancelConfirmation always gets its fixed text; a late CancelBooking or CancelSession
     * gets the policy with its window hours, but only when the state shows the policy. Example: a
     * late cancel with 12 hours gives the policy with 12; the same cancel not late gives "".
     */
    private fun lateCancelText(viewState: BookingConfirmationViewState): String {
        val window = when (val action = viewState.bookingAction) {
            is BookingAction.CancelBooking -> action.lateCancelWindowHours.takeIf { action.isLateCancellation }
            is BookingAction.CancelSession -> action.lateCancelWindowHours.takeIf { action.isLateCancellation }
            is BookingAction.LateCancelConfirmation -> return getString(R.string.booking_late_cancel_confirm)
            else -> null
        }
        return if (window != null && viewState.isLateCancelPolicyShown) getString(R.string.booking_late_cancel_policy, window) else ""
    }

    /**
     * Every purchase and VIP-early case shares the buy-credits label; any action not listed gets
     * close.
     */
    private fun actionText(action: BookingAction): Int = when (action) {
        is BookingAction.Book, is BookingAction.ConfirmSession -> R.string.booking_action_book
        is BookingAction.BookFromWaitlist -> R.string.booking_action_book_from_waitlist
        is BookingAction.CancelBooking, is BookingAction.CancelSession -> R.string.booking_action_cancel
        is BookingAction.LateCancelConfirmation -> R.string.booking_action_late_cancel
        BookingAction.JoinWaitlist -> R.string.booking_action_join_waitlist
        is BookingAction.LeaveWaitlist -> R.string.booking_action_leave_waitlist
        BookingAction.ClassFull -> R.string.booking_action_class_full
        BookingAction.TooLate -> R.string.booking_action_too_late
        is BookingAction.NoCredits, is BookingAction.Purchase, is BookingAction.VipEarly,
        is BookingAction.VipEarlyCredits, is BookingAction.VipEarlyWaitlist,
        is BookingAction.VipEarlyCreditsWaitlist -> R.string.booking_action_buy_credits
        is BookingAction.CallStudio -> R.string.booking_action_call_studio
        else -> R.string.booking_action_close
    }

    override fun onNavigationAction(action: NavigationAction) {
        when {
            action is NavigationAction.DisplayScreen -> open(action.screenName, action.data)
            // A close with anything other than a Booking goes to the base class.
            action is NavigationAction.CloseScreenWithResults && action.data is Booking -> {
                // Confirms the booking here: the screen checks the class again and offers to cancel it.
                binding.status.text = getString(R.string.booking_confirmed, action.data.scheduleEntry.className.orEmpty())
                offerCalendar(action.data.toSummaryData())
                // The reload's next view state rewrites the status line, replacing the
                // confirmation text set above.
                initialize()
            }
            else -> super.onNavigationAction(action)
        }
    }

    private fun Booking.toSummaryData() = BookingSummaryData(
        scheduleEntry.className.orEmpty(),
        scheduleEntry.startDateTime.toSummaryTime(),
        scheduleEntry.endDateTime.toSummaryTime(),
        scheduleEntry.studio.name.orEmpty(),
        scheduleEntry.classDescription.orEmpty()
    )

    /**
     * Keeps the time as epoch millis and as medium date-time text in the time's own zone.
     */
    private fun DateTime.toSummaryTime() = SummaryTime(EpochTime(millis), DateTimeFormat.mediumDateTime().print(this))

    /** Shows the button that opens the calendar's insert screen with the booked class. */
    private fun offerCalendar(summary: BookingSummaryData) {
        val details = summary.toCalendarEventDetails()
        // The button stays visible for this view; each confirmation replaces its listener with the
        // latest booking.
        binding.addToCalendar.visibility = View.VISIBLE
        binding.addToCalendar.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, details.title)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, details.startMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, details.endMillis)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, details.location)
                    .putExtra(CalendarContract.Events.DESCRIPTION, details.description)
            )
        }
    }

    /** The presenter's destinations: the package purchase and the screens the app does not hold. */
    private fun open(screenName: String, data: Any?) {
        val destination = when (screenName) {
            "credit_screen" -> R.id.credit_screen
            "spot_selection" -> R.id.spot_selection
            "call_studio" -> R.id.call_studio
            "studio_switch" -> R.id.studio_switch
            else -> return
        }
        // Data must be Serializable or null, or the cast throws; unknown screen names returned
        // above without navigating.
        navigate(BundleDirections(destination, Bundle().apply { putSerializable(argumentName(screenName), data as Serializable?) }))
    }

    /**
     * The keys the targets read: "params" for the credit screen, "phone_number" for calling the
     * studio, "data" for spot selection and studio switch.
     */
    private fun argumentName(screenName: String) = when (screenName) {
        "credit_screen" -> "params"
        "call_studio" -> "phone_number"
        else -> "data"
    }
}
