/*
 * Shows one class's details, loaded by the class id passed as this fragment's navigation argument.
 * Taps on back, instructor, policy and book go to XpassClassViewModel, and each result comes back
 * as a signal that an observer here turns into a view update, a navigation or an alert.
 * bindListeners sets the class id first, attaches every observer, and only then calls load. The
 * alert launcher is attached to the context and to the fragment's lifecycle last.
 */
package com.cyvator.xpass.screens.klass

import alerts.AlertLauncher
import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseClassFragment
import base.fragmentViewBinding
import classscreen.XpassClassViewModel
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.xpass.models.common.UserModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import databinding.XpassFragmentClassBinding
import viewmodel.ViewModelFactory
import extensions.loadImage
import extensions.setMargins
import extensions.toDp
import kotlinx.coroutines.MainScope
import navigation.AlertNavigator
import util.Logger
import navigation.Navigator
import widgets.DebouncedClickListener
import listeners.DeepLinkListener
import xpass.R

class XpassClassFragment
constructor(
    viewModelFactory: ViewModelFactory<XpassClassViewModel>
) : BaseClassFragment(R.layout.xpass_fragment_class), DeepLinkListener {

    private val viewBinding by fragmentViewBinding(XpassFragmentClassBinding::bind)

    private val viewModel: XpassClassViewModel by viewModels { viewModelFactory }

    // Shared by dialogObserver and bindListeners, which attaches it to the context and registers
    // it as a lifecycle observer.
    private val alertLauncher = AlertLauncher(false)

    // The instructor image and policy button become visible only once a class has arrived, and the
    // booking area at the bottom is shown unless the class hides booking.
    @SuppressLint("SetTextI18n")
    private val classObserver = Observer<XpassClassModel> { klass ->
        with(viewBinding) {
            ivHeader.loadImage(klass.imageUrl)
            textViewClass.text = klass.name
            textViewArtist.text = klass.subtitle
            textViewDescription.text = klass.category.title

            textViewAbout.text = klass.about

            imgInstructor.loadImage(klass.instructor.imageUrl)
            textViewInstructorName.text = klass.instructor.name

            textViewDate.text = getString(R.string.xpass_class_date)
            textViewLocation.text = klass.location.name
            textViewLocationAddress.text = klass.location.address
            textViewPasses.text = klass.passes
            btnBook.text = getString(klass.status.buttonTitleRes)

            textViewPolicy.text = klass.policy

            vLineOne.isVisible = true
            imgInstructor.isVisible = true
            btnPolicy.isVisible = true
            viewBottom.isVisible = !klass.isBookingHidden
        }
    }

    // textViewPolicy is also written by classObserver, so it shows the text of whichever signal
    // arrived last.
    private val userObserver = Observer<UserModel> { user ->
        viewBinding.textViewPolicy.text = user.account.name
    }

    private val dialogObserver = Observer<Void?> {
        AlertNavigator.instance.show(this, alertLauncher)
    }

    private val closeObserver = Observer<Void?> {
        Navigator.instance.close(this)
    }

    // Shows hudView while the signal is true and hides it when false.
    private val hudObserver = Observer<Boolean> { state ->
        viewBinding.hudView.isVisible = state
    }

    // The emitted string is passed on unchanged as the argument of the details destination.
    private val instructorObserver = Observer<String> {
        Navigator.instance.navigate(this, R.id.action_details, it)
    }

    private val bookObserver = Observer<XpassClassModel> { model ->
        Logger.log("handleTapBook: ${model.id}")
        // The whole class model is wrapped, so the booking alert gets the class and not just its
        // id.
        Navigator.instance.navigate(this, R.id.action_booking_alert, XpassBookingAlertParamsModel(model))
    }

    private val policyObserver = Observer<XpassContentParamsModel> { paramsModel ->
        Logger.log("handleTapPolicy: Tapped ${paramsModel.content.title}")
        Navigator.instance.navigate(this, R.id.action_content, paramsModel)
    }

    // Handles deep links by navigating to the deep-link destination with only the link from the
    // response.
    override fun onDeepLink(response: XpassDeepLinkParams) {
        Navigator.instance.navigate(this, R.id.action_deep_link, response.link)
    }

    override fun bindListeners() {
        // The argument is cast with as, so a missing or non-String argument throws here, before
        // any listener is set; the id must be set before load.
        viewModel.setClassId(Navigator.instance.getArgument(this) as String)

        viewBinding.btnBack.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapBack()
            }
        )
        viewBinding.imgInstructor.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.imgInstructor.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapInstructor()
            }
        )
        viewBinding.btnPolicy.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.btnPolicy.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapPolicy()
            }
        )
        viewBinding.btnBook.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.btnBook.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.onTapBook()
            }
        )
        viewBinding.apply {
            // Moves the nav bar down by the top system inset and pads the container's bottom by
            // the bottom inset, keeping its other padding, so content clears the system bars.
            layoutContainer.setOnApplyWindowInsetsListener { view, windowInsets ->
                viewNavBar.setMargins(top = windowInsets.systemWindowInsetTop.toDp().toFloat())
                view.setPadding(
                    view.paddingLeft, view.paddingTop,
                    view.paddingRight, windowInsets.systemWindowInsetBottom)
                // The insets are returned as received, so they are not consumed here.
                windowInsets
            }
        }
        with(viewModel) {
            classSignal.observe(viewLifecycleOwner, classObserver)
            userSignal.observe(viewLifecycleOwner, userObserver)
            // The back tap sends closeSignal, which closes the screen.
            closeSignal.observe(viewLifecycleOwner, closeObserver)
            instructorTapSignal.observe(viewLifecycleOwner, instructorObserver)
            bookSignal.observe(viewLifecycleOwner, bookObserver)
            policyTapSignal.observe(viewLifecycleOwner, policyObserver)
            hudSignal.observe(viewLifecycleOwner, hudObserver)
            dialogSignal.observe(viewLifecycleOwner, dialogObserver)
            // load runs after every observer is attached, so no signal it emits is missed.
            load()
        }
        // Attached after load, with the fragment's own lifecycle rather than the view lifecycle
        // used by the observers above.
        alertLauncher.attach(requireContext())
        lifecycle.addObserver(alertLauncher)
    }
}
