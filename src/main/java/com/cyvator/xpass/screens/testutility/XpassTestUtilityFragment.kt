/*
 * Builds a test screen of buttons and three lists, where each button opens one destination screen
 * with a fixed or default model. initView creates the three list adapters, wires each button to a
 * view-model handler, subscribes this fragment's observers to the view model's LiveData, then
 * calls start. A click goes to the view model, which posts to a LiveData. The matching observer
 * here logs a tag and asks Router.navigator to navigate, building its model from the posted value
 * or from a default. start in initView and stop in onDestroyView bracket each view's lifetime.
 */
package com.cyvator.xpass.screens.testutility

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.brand.ResourceIds
import resources.ResourceLayouts
import resources.ResourceStrings
import com.cyvator.core.referral.phone.PhoneParamsModel
import com.cyvator.databinding.XpassFragmentTestUtilityBinding
import com.cyvator.xpass.models.common.XpassAccountModel
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import util.Logger
import common.Router
import instructors.InstructorAdapter
import scheduling.ScheduleType
import accounts.AccountsMode
import buttons.ButtonStyle
import schedule.ScheduleEntryAdapter
import viewmodel.ViewModelFactory
import studios.StudioAdapter
import viewmodels.XpassTestUtilityViewModel
import base.BaseFragment
import base.viewBinding
import events.onClick

/**
 * The view model factory arrives through the constructor and is read only by the viewModels
 * delegate below, when the view model is first accessed.
 */
class XpassTestUtilityFragment(
    viewModelFactory: ViewModelFactory<XpassTestUtilityViewModel>
) : BaseFragment(ResourceLayouts.xpass_fragment_test_utility) {
  /**
   * Assigned in initView before any observer that uses them is registered. Touching one earlier
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var viewStudioAdapter: StudioAdapter
  private lateinit var viewInstructorAdapter: InstructorAdapter
  private lateinit var viewScheduleEntryAdapter: ScheduleEntryAdapter
  private val viewBinding: XpassFragmentTestUtilityBinding by viewBinding(XpassFragmentTestUtilityBinding::bind)

  /**
   * Created lazily on first access from the constructor's factory and kept for the fragment's
   * lifetime, so the same instance survives view recreation.
   */
  private val viewModel: XpassTestUtilityViewModel by viewModels { viewModelFactory }

  override fun initView() {
    // Each adapter receives the view model and a lambda returning the fragment's lifecycleScope.
    // The lambda is evaluated only when the adapter calls it.
    viewStudioAdapter = StudioAdapter(viewModel) { lifecycleScope }
    viewInstructorAdapter = InstructorAdapter(viewModel) { lifecycleScope }
    viewScheduleEntryAdapter = ScheduleEntryAdapter(viewModel) { lifecycleScope }
    viewBinding.studiosRecycler.adapter = viewStudioAdapter
    viewBinding.instructorsRecycler.adapter = viewInstructorAdapter
    viewBinding.scheduleEntriesRecycler.adapter = viewScheduleEntryAdapter
    viewBinding.btnBack.onClick { viewModel.onBackClicked() }
    viewBinding.btnShowBookingAlert.onClick { viewModel.onBookingAlertClicked() }
    viewBinding.btnAddCard.onClick { viewModel.onAddCardClicked() }
    viewBinding.btnShowAlert.onClick { viewModel.onAlertClicked() }
    viewBinding.btnScheduleUser.onClick { viewModel.onScheduleUserClicked() }
    viewBinding.btnScheduleStudio.onClick { viewModel.onScheduleStudioClicked() }
    viewBinding.btnShowCards.onClick { viewModel.onShowCardsClicked() }
    viewBinding.btnShowPurchase.onClick { viewModel.onShowPurchaseClicked() }
    viewBinding.btnShowInstructor.onClick { viewModel.onShowInstructorClicked() }
    viewBinding.btnShowPlans.onClick { viewModel.onShowPlansClicked() }
    viewBinding.btnShowIntro.onClick { viewModel.onShowIntroClicked() }
    viewBinding.btnShowContent.onClick { viewModel.onShowContentClicked() }
    viewBinding.btnShowChooseStudio.onClick { viewModel.onShowChooseStudioClicked() }
    viewBinding.btnShowOnBoarding.onClick { viewModel.onShowOnBoardingClicked() }
    viewBinding.btnShowFilter.onClick { viewModel.onShowFilterClicked() }
    viewBinding.btnShowPhone.onClick { viewModel.onShowPhoneClicked() }
    viewBinding.btnShowAccount.onClick { viewModel.onShowAccountClicked() }
    // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
    // re-added on the next initView without stacking duplicates.
    viewModel.studios.observe(viewLifecycleOwner, bindStudios)
    viewModel.scheduleEntries.observe(viewLifecycleOwner, bindScheduleEntries)
    viewModel.instructors.observe(viewLifecycleOwner, bindInstructors)
    viewModel.backTapped.observe(viewLifecycleOwner, onBackTapped)
    viewModel.bookingAlert.observe(viewLifecycleOwner, onBookingAlertTapped)
    viewModel.addCard.observe(viewLifecycleOwner, onAddCardTapped)
    viewModel.plansAlert.observe(viewLifecycleOwner, onPlansAlertTapped)
    viewModel.scheduleUser.observe(viewLifecycleOwner, onScheduleUserTapped)
    viewModel.scheduleStudio.observe(viewLifecycleOwner, onScheduleStudioTapped)
    viewModel.showCards.observe(viewLifecycleOwner, onShowCardsTapped)
    viewModel.showPurchase.observe(viewLifecycleOwner, onShowPurchaseTapped)
    viewModel.showInstructor.observe(viewLifecycleOwner, onShowInstructorTapped)
    viewModel.showPlans.observe(viewLifecycleOwner, onShowPlansTapped)
    viewModel.showIntro.observe(viewLifecycleOwner, onShowIntroTapped)
    viewModel.content.observe(viewLifecycleOwner, onContentTapped)
    viewModel.chooseScreen.observe(viewLifecycleOwner, onChooseScreenTapped)
    viewModel.showCardsAlt.observe(viewLifecycleOwner, onShowCardsAltTapped)
    viewModel.filter.observe(viewLifecycleOwner, onFilterTapped)
    viewModel.phoneFilter.observe(viewLifecycleOwner, onPhoneFilterTapped)
    viewModel.account.observe(viewLifecycleOwner, onAccountTapped)
    // Called last, after the adapters and observers are in place, so list data the view model
    // produces has an assigned adapter to go to.
    viewModel.start()
  }

  /**
   * These observers are property initializers that run at construction, before initView registers
   * them. For 25 studios only the first 10 are shown; a list of 3 or an empty list passes through
   * unchanged.
   */
  private val bindStudios = Observer<List<XpassStudioModel>> {
    // Only the first 10 studios are listed
    val list = it.take(10)
    viewStudioAdapter.setItems(list)
  }

  private val bindScheduleEntries = Observer<List<XpassClassModel>> {
    viewScheduleEntryAdapter.setItems(it)
  }

  private val bindInstructors = Observer<List<XpassInstructorModel>> {
    viewInstructorAdapter.setItems(it)
  }

  /**
   * The Void? payload carries nothing; only the emission itself triggers navigation.
   */
  private val onBackTapped = Observer<Void?> {
    Logger.log("handleTapBack")
    Router.navigator.navigateBack(this)
  }

  /**
   * Always uses a default studio with a fixed slug and the USER schedule type, whatever was
   * posted.
   */
  private val onScheduleUserTapped = Observer<Void?> {
    Logger.log("handleTapScheduleUser")
    val model = XpassScheduleModel(ScheduleType.USER, studio = XpassStudioModel.createDefault().apply {
      slug = "purebarre-demo"
    })
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_schedule, model)
  }

  /**
   * A posted studio goes unchanged into a STUDIO schedule model. A null falls back to the same
   * default studio with the fixed slug used for the user schedule.
   */
  private val onScheduleStudioTapped = Observer<XpassStudioModel?> {
    Logger.log("handleTapScheduleStudio")
    val model = XpassScheduleModel(ScheduleType.STUDIO, studio = it ?: XpassStudioModel.createDefault().apply {
      slug = "purebarre-demo"
    })
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_schedule, model)
  }

  /**
   * Opens the add-card screen with no model.
   */
  private val onAddCardTapped = Observer<Void?> {
    Logger.log("handleTapAddCard")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_add_card)
  }

  /**
   * Opens the accounts screen in CLAIM mode with an account of 5 members and a fixed temporary
   * user token.
   */
  private val onAccountTapped = Observer<Void?> {
    Logger.log("handleShowAccount")
    val model = XpassAccountsParamsModel(
    mode = AccountsMode.CLAIM,
    account = XpassAccountModel.create(numberOfMembers = 5),
  tempUserToken = "qa.tester@mail.example")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_accounts, model)
  }

  /**
   * Both actions get empty handlers, so pressing either runs no code from this fragment. The style
   * is set before navigating so the alert is built with it.
   */
  private val onPlansAlertTapped = Observer<Void?> {
    Logger.log("handleTapShowPlans")
    val model = XpassAlertModel.create(message = "Lorem ipsum dolor sit amet, " +
            "consectetur adipiscing elit, sed do eiusmod tempor incididunt " +
            "ut labore et dolore magna aliqua.")
    model.addAction(ResourceStrings.alert_action) { }
    model.addSecondaryAction(ResourceStrings.alert_secondary_action) { }
    model.style = ButtonStyle.SECONDARY
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_alert, model)
  }

  /**
   * A posted class is wrapped in the booking alert params. A null is replaced by the default class
   * so the screen always receives a model.
   */
  private val onBookingAlertTapped = Observer<XpassClassModel?> {
    Logger.log("handleTapShowPlans")
    Router.navigator.navigateWithModel(
      from = this,
      id = ResourceIds.xpass_booking_alert,
      model = XpassBookingAlertParamsModel(
        clazz = it ?: XpassClassModel.createDefault()
      )
    )
  }

  private val onShowCardsTapped = Observer<Void?> {
    Logger.log("handleTapShowCards")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_cards)
  }

  /**
   * Opens the purchase screen with the default purchase model rather than anything posted.
   */
  private val onShowPurchaseTapped = Observer<Void?> {
    Logger.log("handleTapShowPurchase")
    val model = XpassPurchaseModel.createDefault()
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_purchase, model)
  }

  private val onChooseScreenTapped = Observer<Void?> {
    Logger.log("handleTapShowChooseScreen")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_choose_screen)
  }

  /**
   * Opens the filter screen with default filter params.
   */
  private val onFilterTapped = Observer<Void?> {
    Logger.log("handleTapShowFilter")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_filter, XpassFilterParamsModel.createDefault())
  }

  private val onShowInstructorTapped = Observer<XpassInstructorModel?> {
    Logger.log("handleTapShowInstructor")
    // Only the name of the tapped row's instructor, or of the default one, is passed as the model.
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_instructor, (it ?: XpassInstructorModel.createDefault()).name)
  }

  private val onShowIntroTapped = Observer<Void?> {
    Logger.log("handleTapShowIntro")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_intro)
  }

  private val onShowCardsAltTapped = Observer<Void?> {
    Logger.log("handleTapShowCards")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_cards_alt)
  }

  /**
   * Opens the phone screen with default phone params.
   */
  private val onPhoneFilterTapped = Observer<Void?> {
    Logger.log("handleTapShowFilter")
    Router.navigator.navigateWithModel(
      from = this,
      id = ResourceIds.xpass_phone,
      model = PhoneParamsModel.createDefault()
    )
  }

  private val onShowPlansTapped = Observer<Void?> {
    Logger.log("handleTapShowPlans")
    Router.navigator.navigateWithModel(this, ResourceIds.xpass_plans)
  }

  /**
   * Unlike the other handlers, this one calls navigateTo, passing default content params.
   */
  private val onContentTapped = Observer<Void?> {
    Logger.log("handleTapContent")
    Router.navigator.navigateTo(this, ResourceIds.xpass_content, XpassContentParamsModel.createDefault())
  }

  /**
   * stop runs before super.onDestroyView, pairing with the start in initView, so each created view
   * starts and stops the view model once.
   */
  override fun onDestroyView() {
    viewModel.stop()
    super.onDestroyView()
  }
}
