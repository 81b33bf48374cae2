package com.cyvator.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.ClassesScheduleFragmentArgs
import com.cyvator.R
import com.cyvator.core.booking.entities.ScheduleSlot
import communication.BusMessage
import communication.CommunicationBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import rx.applySchedulers
import services.AuthService
import services.BookingService
import util.Logger
import util.SchedulersProvider

/**
 * The plainest class schedule: the upcoming classes and private sessions of the studios that the
 * studio filter selects (the member's studio when none is), from the selected date on (today when
 * none). A row opens its booking; the button opens the studio filter, whose selection
 * ([BusMessage.SelectStudios]) narrows the list when the member comes back.
 */
class ClassesScheduleFragment(
    private val bookingService: BookingService,
    private val authService: AuthService,
    private val communicationBus: CommunicationBus,
    private val schedulers: SchedulersProvider
) : Fragment(R.layout.fragment_classes_schedule) {

    private lateinit var selection: BusMessage.SelectStudios
    private val busSubscription = CompositeDisposable()
    private val viewSubscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selection = BusMessage.SelectStudios(authService.selectedFilters(), authService.selectedTitle())
        // Kept while the schedule is behind the filter, so that the filter's selection reaches it.
        busSubscription.add(communicationBus.events().ofType(BusMessage.SelectStudios::class.java).subscribe { selection = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.filter_studios)!!.setOnClickListener { findNavController().navigate(R.id.find_studio) }
        view.findViewById<TextView>(R.id.schedule_title)!!.text =
            selection.title.takeIf { selection.studioIds.isNotEmpty() } ?: authService.currentStudio.name.orEmpty()
        val studioIds = selection.studioIds.ifEmpty { listOf(authService.currentStudioId) }
        val from = ClassesScheduleFragmentArgs.fromBundle(arguments ?: Bundle()).selectedDate ?: LocalDate.now()
        viewSubscriptions.add(
            bookingService.getSchedule(studioIds, from)
                .applySchedulers(schedulers)
                .subscribe({ showRows(view.findViewById(R.id.schedule_entries)!!, it) }) {
                    Logger.error("ClassesScheduleFragment", it, "Error loading the schedule")
                }
        )
    }

    private fun showRows(container: LinearLayout, slots: List<ScheduleSlot>) {
        container.removeAllViews()
        slots.forEach { slot ->
            val row = LayoutInflater.from(container.context).inflate(R.layout.item_schedule_entry, container, false)
            val entry = slot.entry
            row.findViewById<TextView>(R.id.entry_name)!!.text = entry.className.orEmpty()
            row.findViewById<TextView>(R.id.entry_details)!!.text = getString(
                R.string.schedule_entry_details, DateTimeFormat.mediumDateTime().print(entry.startDateTime),
                entry.studio.name.orEmpty(), entry.instructor?.name.orEmpty()
            )
            row.setOnClickListener {
                findNavController().navigate(
                    R.id.booking_graph, bundleOf("booking_request_params" to slot.params, "referring_screen" to REFERRING_SCREEN)
                )
            }
            container.addView(row)
        }
    }

    override fun onDestroyView() {
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        busSubscription.dispose()
        super.onDestroy()
    }

    private companion object {
        const val REFERRING_SCREEN = "schedule"
    }
}
