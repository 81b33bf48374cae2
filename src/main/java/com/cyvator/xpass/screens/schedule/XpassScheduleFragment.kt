/*
 * Runs a schedule screen. It reads an XpassScheduleModel from the navigation arguments, passes it
 * to ScheduleViewModel, and then draws whatever the view model publishes through LiveData
 * observers. Input from the back button, calendar taps, list rows and swipe refresh goes to the
 * view model. Navigation comes back as view model events, which the fragment turns into Navigator
 * calls. All observers are attached in setupViews to viewLifecycleOwner, and the back callback is
 * registered with BackNavigator only when backRegisterEvent fires.
 */
package com.cyvator.xpass.screens.schedule

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import backpress.BackPressCallback
import base.BaseFragment
import base.FragmentViewBindings
import calendar.CalendarBookings
import com.cyvator.R
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.databinding.XpassFragmentScheduleBinding
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import dates.DateFormatter
import viewmodel.ViewModelFactory
import kotlinx.coroutines.MainScope
import schedulelist.ScheduleAdapter
import scheduling.ScheduleType
import servicetypes.ServiceTypeAdapter
import support.BackNavigator
import util.Logger
import support.Navigator
import widgets.DebouncedClickListener
import listeners.DeepLinkListener
import viewmodel.ScheduleViewModel
import java.util.Date

// region XpassScheduleFragment

class XpassScheduleFragment(
    viewModelFactory: ViewModelFactory<ScheduleViewModel>
) : BaseFragment(R.layout.xpass_fragment_schedule), DeepLinkListener {

    private val viewBinding by FragmentViewBindings.viewBinding(
        this,
        XpassFragmentScheduleBinding::bind
    )
    /**
     * Because viewModels scopes the view model to the fragment rather than its view, its state
     * survives view recreation until onLeave calls reset.
     */
    private val viewModel: ScheduleViewModel by viewModels { viewModelFactory }
    private val backCallback = BackPressCallback(false)

    /**
     * Both adapters are assigned in setupViews before any observer is attached, and
     * entriesObserver and scheduleObserver use them. Moving the observe calls above those
     * assignments would hit an uninitialized lateinit property.
     */
    private lateinit var adapter: ScheduleAdapter
    private lateinit var serviceTypeAdapter: ServiceTypeAdapter

    /**
     * The header is rebuilt on every viewData emission, since the title and the refresh permission
     * both depend on the schedule type.
     */
    private val viewObserver = Observer<XpassScheduleModel> { model ->
        Logger.log("handleLoadView")
        updateHeader(model)
    }

    private val entriesObserver = Observer<List<Any>> { list ->
        adapter.submitItems(list)
    }

    private val calendarObserver = Observer<CalendarBookings> { model ->
        Logger.log("handleLoadCalendarBookings")
        viewBinding.calendar.bindBookings(model)
    }

    private val scheduleObserver = Observer<XpassScheduleModel> { model ->
        Logger.log("handleLoadSchedule")
        adapter.submitSchedule(model)
    }

    /**
     * Nullable Void events carry no payload; only the fact that they were emitted matters.
     */
    private val backObserver = Observer<Void?> {
        Logger.log("handleTapBack")
        Navigator.instance.navigateBack(this)
    }

    private val dateObserver = Observer<Date> { date ->
        Logger.log("handleTapDate: ${DateFormatter.format(date)}")
    }

    private val serviceTypesVisibleObserver = Observer<Boolean> { show ->
        Logger.log("handleShowServiceTypes")
        viewBinding.rvServiceType.visibility = if (show) View.VISIBLE else View.GONE
    }

    private val serviceTypesObserver = Observer<List<XpassServiceTypeModel>> { list ->
        Logger.log("handleLoadServiceTypes")
        serviceTypeAdapter.submitItems(list)
    }

    /**
     * A booking tap wraps the whole class model in alert params, while an entry tap forwards only
     * model.params to the details screen.
     */
    private val bookObserver = Observer<XpassClassModel> { model ->
        Logger.log("handleTapBook: Tapped ${model.title}")
        val params = XpassBookingAlertParamsModel(model)
        Navigator.instance.navigate(this, R.id.action_to_booking_alert, params)
    }

    private val entryObserver = Observer<XpassClassModel> { model ->
        Logger.log("handleTapEntry: Tapped ${model.title}")
        Navigator.instance.navigate(this, R.id.action_to_class_details, model.params)
    }

    private val backRegisterObserver = Observer<Void?> {
        BackNavigator.instance.register(this, backCallback)
    }

    private val hudObserver = Observer<Boolean> { visible ->
        viewBinding.hud.apply {
            if (visible) show() else hide()
        }
    }

    private val refreshingObserver = Observer<Boolean> { refreshing ->
        viewBinding.swipeRefresh.isRefreshing = refreshing
    }

    override fun setupViews() {
        // The cast throws if the navigation arguments are absent or are not an XpassScheduleModel,
        // so this screen must be opened with that model.
        val args = Navigator.instance.getArgs(this) as XpassScheduleModel
        viewModel.setSchedule(args)
        val btnBack = viewBinding.btnBack
        // Taps within 500 ms of each other collapse into one. The debounce runs in the view tree's
        // lifecycleScope when one is found, and otherwise in a fresh MainScope.
        btnBack.setOnClickListener(
            DebouncedClickListener(
                500L,
                btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.onBackClicked()
            }
        )
        viewBinding.calendar.setTapListener(viewModel)
        // The adapters receive a lambda, not a scope, so lifecycleScope is looked up each time
        // they invoke it.
        adapter = ScheduleAdapter(viewModel) { lifecycleScope }
        serviceTypeAdapter = ServiceTypeAdapter(viewModel) { lifecycleScope }
        viewBinding.rvServiceType.adapter = serviceTypeAdapter
        viewBinding.recyclerView.adapter = adapter
        viewBinding.swipeRefresh.setOnRefreshListener { viewModel.refreshBookings() }

        // A local copy of the delegated property avoids going through the viewModels delegate for
        // each of the calls below.
        val viewModel = viewModel
        viewModel.viewData.observe(viewLifecycleOwner, viewObserver)
        viewModel.entriesData.observe(viewLifecycleOwner, entriesObserver)
        viewModel.calendarData.observe(viewLifecycleOwner, calendarObserver)
        viewModel.serviceTypesData.observe(viewLifecycleOwner, serviceTypesObserver)
        viewModel.backEvent.observe(viewLifecycleOwner, backObserver)
        viewModel.bookEvent.observe(viewLifecycleOwner, bookObserver)
        viewModel.entryEvent.observe(viewLifecycleOwner, entryObserver)
        viewModel.dateEvent.observe(viewLifecycleOwner, dateObserver)
        viewModel.scheduleData.observe(viewLifecycleOwner, scheduleObserver)
        viewModel.hudData.observe(viewLifecycleOwner, hudObserver)
        viewModel.refreshingData.observe(viewLifecycleOwner, refreshingObserver)
        viewModel.backRegisterEvent.observe(viewLifecycleOwner, backRegisterObserver)
        viewModel.serviceTypesVisibleData.observe(viewLifecycleOwner, serviceTypesVisibleObserver)
        // Loading starts only after every observer is attached.
        viewModel.loadData()

        // The callback observes the fragment lifecycle, not the view lifecycle, so it follows the
        // fragment's own lifetime.
        backCallback.setup(requireContext())
        lifecycle.addObserver(backCallback)
    }

    override fun onLeave() {
        viewModel.reset()
    }

    private fun updateHeader(model: XpassScheduleModel) {
        val type = model.type
        // For example, a STUDIO schedule shows model.studio.name as its title, while USER and FREE
        // schedules use fixed string resources.
        viewBinding.tvTitle.text = when (type) {
            ScheduleType.USER -> getString(R.string.schedule_title_user)
            ScheduleType.STUDIO -> model.studio.name
            ScheduleType.FREE -> getString(R.string.schedule_title_free)
        }
        // Pull-to-refresh is enabled for STUDIO and FREE schedules and disabled only for USER.
        viewBinding.swipeRefresh.isEnabled = type != ScheduleType.USER
    }

    /**
     * Deep links are routed through a single navigation action that carries the link's params
     * unchanged.
     */
    override fun onDeepLink(response: XpassDeepLinkParams) {
        Navigator.instance.navigate(this, R.id.action_to_deep_link, response.params)
    }
}
// endregion
