/*
 * Builds a single studio's detail screen. It reads the studio id passed in by navigation, gives it
 * to the view model, and renders each LiveData stream the view model publishes. Taps go through
 * debounced listeners to view-model methods. The view model answers by publishing events such as
 * email, phone, map, schedule and instructor, which the handlers turn into intents or navigation.
 * In onViewCreated the adapters are built before the list observers are registered, and load()
 * runs last, after every observer is attached to viewLifecycleOwner.
 */
package com.cyvator.xpass.screens.studio

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.brand.LayoutIds
import app.brand.ResourceIds
import com.cyvator.databinding.XpassFragmentStudioBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.models.common.XpassStudioModel
import ag.Mailer
import cj.ImageLoaders
import util.AppLog
import dj.AppNavigation
import ek.InstructorsAdapter
import scheduling.ScheduleType
import viewmodel.ViewModelFactory
import wk.ClassOfferingsAdapter
import wk.HoursAdapter
import wk.XpassStudioViewModel
import yi.BaseFragment
import base.viewBinding
import widgets.DebouncedClickListener
import kotlinx.coroutines.MainScope

/**
 * The factory is only read by the viewModels delegate, lazily, the first time viewModel is
 * accessed. That access first happens in onViewCreated.
 */
class XpassStudioFragment(viewModelFactory: ViewModelFactory<XpassStudioViewModel>) : BaseFragment(LayoutIds.studioFragment) {

    private val viewBinding by viewBinding(XpassFragmentStudioBinding::bind)
    private val viewModel: XpassStudioViewModel by viewModels { viewModelFactory }

    /**
     * These are assigned in onViewCreated before any observer is registered. The list handlers
     * call setItems on them, and calling a handler earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterClassOfferings: ClassOfferingsAdapter
    private lateinit var adapterInstructors: InstructorsAdapter
    private lateinit var adapterHours: HoursAdapter

    @SuppressLint("SetTextI18n")
    private val studioObserver = Observer<XpassStudioModel> {
        handleLoadView(it)
    }

    private val hudObserver = Observer<Boolean> {
        handleHud(it)
    }

    /**
     * The emitted value carries no data; only the fact that an emission arrived matters, and it
     * closes the screen.
     */
    private val dismissObserver = Observer<Void?> {
        handleDismiss()
    }

    private val favoriteObserver = Observer<Boolean> {
        handleFavoriteState(it)
    }

    private val errorAlertObserver = Observer<String> {
        handleShowAlertError(it)
    }

    private val successAlertObserver = Observer<String> {
        handleShowAlertSuccess(it)
    }

    private val emailObserver = Observer<String> {
        handleEmailClick(it)
    }

    private val phoneObserver = Observer<String> {
        handlePhoneClick(it)
    }

    private val mapObserver = Observer<String> {
        handleMapClick(it)
    }

    private val instructorsObserver = Observer<List<XpassInstructorModel>> {
        handleInstructors(it)
    }

    private val hoursObserver = Observer<List<XpassStudioHours>> {
        handleHours(it)
    }

    private val classOfferingsObserver = Observer<List<String>> {
        handleClassOfferings(it)
    }

    private val scheduleObserver = Observer<XpassStudioModel> {
        handleScheduleClick(it)
    }

    private val instructorClickObserver = Observer<XpassInstructorModel> {
        handleInstructorClick(it)
    }

    /**
     * Keeps the current left, top and right padding and replaces only the bottom padding with the
     * system window bottom inset. For example, an inset of 48 px gives a bottom padding of 48 px
     * while the other sides stay as laid out. The same insets object is returned.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsets) : WindowInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }

    //handlers

    private fun handleClassOfferings(classOfferings: List<String>) {
        // The items are always handed to the adapter. The whole section is then hidden when the
        // list is empty and shown otherwise, and hours and instructors follow the same rule.
        adapterClassOfferings.setItems(classOfferings)
        viewBinding.groupClassesOffering.visibility = if (classOfferings.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun handleFavoriteState(favorite: Boolean) {
        AppLog.trace("handleLoadFavoriteButtonState")
        viewBinding.btnLike.isChecked = favorite
    }

    private fun handleHours(hours: List<XpassStudioHours>) {
        adapterHours.setItems(hours)
        viewBinding.groupHours.visibility = if (hours.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun handleInstructors(instructors: List<XpassInstructorModel>) {
        adapterInstructors.setItems(instructors)
        viewBinding.groupStudioInstructor.visibility = if (instructors.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun handleLoadView(studio: XpassStudioModel) {
        AppLog.trace("handleLoadView")
        // Called for every studio emission, so each field is overwritten with the latest model
        // rather than merged with earlier values.
        ImageLoaders.load(viewBinding.ivHeader, studio.headerImage)
        viewBinding.tvName.text = studio.details.name
        viewBinding.tvDescription.text = studio.description
        viewBinding.lblMail.text = studio.email
        // Built as address, a space, city, a comma and a space, then state. An empty part still
        // leaves its separator in place.
        viewBinding.lblAddress.text = "${studio.address} ${studio.city}, ${studio.state}"
        viewBinding.lblPhone.text = studio.phone

        //optional
        val information = studio.helpfulInformation
        // isNotBlank also treats a whitespace-only string as absent, so such text hides the
        // section rather than showing an empty block.
        if(information.isNotBlank()) {
            viewBinding.groupHelpfulInformation.visibility = View.VISIBLE
            viewBinding.tvHelpful.text = information
        }
        else {
            viewBinding.groupHelpfulInformation.visibility = View.GONE
        }
        // The main info group becomes visible only once the first studio value has been rendered.
        viewBinding.groupStudioInfo.visibility = View.VISIBLE
    }

    private fun handleShowAlertError(message: String) {
        AppLog.trace("handleShowAlertError")
        val model = XpassAlertModel.error(message)
        // The error and success alerts both set the same default option index before being sent to
        // the alert destination.
        model.setDefaultOption(0)
        AppNavigation.instance().navigate(this, ResourceIds.alertDestination, model)
    }

    private fun handleShowAlertSuccess(message: String) {
        AppLog.trace("handleShowAlertSuccess")
        val model = XpassAlertModel.success(message)
        model.setDefaultOption(0)
        AppNavigation.instance().navigate(this, ResourceIds.alertDestination, model)
    }

    private fun handleHud(visible: Boolean) {
        if(visible) {
            viewBinding.hud.show()
        }
        else {
            viewBinding.hud.hide()
        }
    }

    private fun handleDismiss() {
        AppNavigation.instance().dismiss(this)
    }

    private fun handleInstructorClick(instructor: XpassInstructorModel) {
        // Only the instructor's id is passed on, not the whole model.
        AppNavigation.instance().navigate(this, ResourceIds.instructorDestination, instructor.id)
    }

    private fun handleScheduleClick(studio: XpassStudioModel) {
        // Marks the schedule as a studio schedule and carries the full studio model, not just its
        // id.
        val model = XpassScheduleModel(ScheduleType.STUDIO, studio = studio)
        AppNavigation.instance().navigate(this, ResourceIds.scheduleDestination, model)
    }

    private fun handleMapClick(location: String) {
        // The location string from the view model is parsed as given, without any encoding here.
        val gmmIntentUri = Uri.parse(location)
        val mapIntent = Intent(Intent.ACTION_VIEW,  gmmIntentUri)
        // Setting the package sends the intent straight to the Maps app instead of letting the
        // system pick a handler.
        mapIntent.`package` = "com.google.android.apps.maps"
        startActivity(mapIntent)
    }

    private fun handleEmailClick(email: String) {
        Mailer.compose(this, email)
    }

    private fun handlePhoneClick(phone: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, phone "555" becomes the URI "tel:555".
        callIntent.data = Uri.parse(String.format("tel:%s", phone))
        startActivity(callIntent)
    }

    /**
     * The order matters: the id goes to the view model, then listeners, adapters, insets and
     * observers are set up, and only then does load() start fetching.
     */
    override fun onViewCreated() {
        //reset system ui flags
        requireActivity().window.decorView.systemUiVisibility = 0

        //arguments
        val studioId = AppNavigation.instance().argument(this) as String
        // The navigation argument is cast to String, so a missing or differently typed argument
        // throws here before anything is loaded.
        viewModel.setStudioId(studioId)

        //interactions
        viewBinding.btnBack.setOnClickListener(DebouncedClickListener(500L, viewBinding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            // Each tap target uses a 500 ms debounce tied to its view tree's lifecycle scope. When
            // no lifecycle owner is found for the view tree, the listener falls back to a new
            // MainScope.
            viewModel.onBack()
        })
        viewBinding.btnLike.setOnClickListener(DebouncedClickListener(500L, viewBinding.btnLike.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onLike()
        })
        viewBinding.btnSeeFullSchedule.setOnClickListener(DebouncedClickListener(500L, viewBinding.btnSeeFullSchedule.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onSeeFullSchedule()
        })
        viewBinding.lblMail.setOnClickListener(DebouncedClickListener(500L, viewBinding.lblMail.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onMailClick()
        })
        viewBinding.lblPhone.setOnClickListener(DebouncedClickListener(500L, viewBinding.lblPhone.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onPhoneClick()
        })
        viewBinding.lblAddress.setOnClickListener(DebouncedClickListener(500L, viewBinding.lblAddress.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
            viewModel.onAddressClick()
        })

        //adapter
        adapterInstructors = InstructorsAdapter(viewModel) { lifecycleScope }
        // Each adapter gets a lambda that returns the fragment's lifecycleScope, so the scope is
        // read only when the adapter invokes it.
        adapterHours = HoursAdapter { lifecycleScope }
        adapterClassOfferings = ClassOfferingsAdapter { lifecycleScope }
        viewBinding.recyclerInstructors.adapter = adapterInstructors
        viewBinding.recyclerHours.adapter = adapterHours
        viewBinding.recyclerClassOfferings.adapter = adapterClassOfferings

        //edge to edge
        viewBinding.contentLayout.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(view, insets)
        }

        //observers
        viewModel.studio().observe(viewLifecycleOwner, studioObserver)
        // Every stream is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume on a recreated view.
        viewModel.hudVisible().observe(viewLifecycleOwner, hudObserver)
        viewModel.dismiss().observe(viewLifecycleOwner, dismissObserver)
        viewModel.email().observe(viewLifecycleOwner, emailObserver)
        viewModel.phone().observe(viewLifecycleOwner, phoneObserver)
        viewModel.map().observe(viewLifecycleOwner, mapObserver)
        viewModel.instructors().observe(viewLifecycleOwner, instructorsObserver)
        viewModel.hours().observe(viewLifecycleOwner, hoursObserver)
        viewModel.classOfferings().observe(viewLifecycleOwner, classOfferingsObserver)
        viewModel.instructorClick().observe(viewLifecycleOwner, instructorClickObserver)
        viewModel.scheduleClick().observe(viewLifecycleOwner, scheduleObserver)
        viewModel.favorite().observe(viewLifecycleOwner, favoriteObserver)
        viewModel.errorAlert().observe(viewLifecycleOwner, errorAlertObserver)
        viewModel.successAlert().observe(viewLifecycleOwner, successAlertObserver)

        //load
        viewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // The view model is told after the base class has finished its own onStop handling.
        viewModel.onStop()
    }
}
