package viewmodels

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassStudioModel
import services.XpassService
import util.SchedulersProvider

/** The Xpass test menu: lists the server's studios, instructors and classes, and a button per Xpass screen. */
class XpassTestUtilityViewModel(private val xpassService: XpassService, schedulers: SchedulersProvider) : XpassBaseViewModel(schedulers) {

    val studios = MutableLiveData<List<XpassStudioModel>>()
    val scheduleEntries = MutableLiveData<List<XpassClassModel>>()
    val instructors = MutableLiveData<List<XpassInstructorModel>>()
    val backTapped = LiveEvent<Void?>()
    val bookingAlert = LiveEvent<XpassClassModel?>()
    val addCard = LiveEvent<Void?>()
    val plansAlert = LiveEvent<Void?>()
    val scheduleUser = LiveEvent<Void?>()
    val scheduleStudio = LiveEvent<XpassStudioModel?>()
    val showCards = LiveEvent<Void?>()
    val showPurchase = LiveEvent<Void?>()
    val showInstructor = LiveEvent<XpassInstructorModel?>()
    val showPlans = LiveEvent<Void?>()
    val showIntro = LiveEvent<Void?>()
    val content = LiveEvent<Void?>()
    val chooseScreen = LiveEvent<Void?>()
    /** Onboarding: its button opens the destination the test menu reads as `xpass_cards_alt`. */
    val showCardsAlt = LiveEvent<Void?>()
    val filter = LiveEvent<Void?>()
    val phoneFilter = LiveEvent<Void?>()
    val account = LiveEvent<Void?>()

    fun start() {
        val all = XpassFilterParamsModel.createDefault()
        load(xpassService.searchStudios(all)) { studios.value = it }
        load(xpassService.searchClasses(all)) { scheduleEntries.value = it }
        load(xpassService.getStudio(XpassStudioModel.createDefault().id)) { instructors.value = it.instructors }
    }

    fun stop() = disposables.clear()

    fun onBackClicked() = backTapped.call()
    fun onBookingAlertClicked(klass: XpassClassModel? = null) = bookingAlert.postValue(klass)
    fun onAddCardClicked() = addCard.call()
    fun onAlertClicked() = plansAlert.call()
    fun onScheduleUserClicked() = scheduleUser.call()
    fun onScheduleStudioClicked(studio: XpassStudioModel? = null) = scheduleStudio.postValue(studio)
    fun onShowCardsClicked() = showCards.call()
    fun onShowPurchaseClicked() = showPurchase.call()
    fun onShowInstructorClicked(instructor: XpassInstructorModel? = null) = showInstructor.postValue(instructor)
    fun onShowPlansClicked() = showPlans.call()
    fun onShowIntroClicked() = showIntro.call()
    fun onShowContentClicked() = content.call()
    fun onShowChooseStudioClicked() = chooseScreen.call()
    fun onShowOnBoardingClicked() = showCardsAlt.call()
    fun onShowFilterClicked() = filter.call()
    fun onShowPhoneClicked() = phoneFilter.call()
    fun onShowAccountClicked() = account.call()
}
