package wk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.models.common.XpassStudioModel
import ek.InstructorsAdapter
import services.XpassService
import util.SchedulersProvider
import java.net.URLEncoder

/**
 * An Xpass studio: its details, hours, instructors and class offerings; liking it makes it one of
 * the member's favourites (or no longer); and the ways on: call, mail, map, full schedule, an
 * instructor.
 */
class XpassStudioViewModel(
    private val service: XpassService,
    schedulers: SchedulersProvider
) : XpassBaseViewModel(schedulers), InstructorsAdapter.Listener {

    private var studioId = ""

    private val studio = MutableLiveData<XpassStudioModel>()
    private val hudVisible = MutableLiveData<Boolean>()
    private val dismiss = LiveEvent<Void>()
    private val email = LiveEvent<String>()
    private val phone = LiveEvent<String>()
    private val map = LiveEvent<String>()
    private val instructors = MutableLiveData<List<XpassInstructorModel>>()
    private val hours = MutableLiveData<List<XpassStudioHours>>()
    private val classOfferings = MutableLiveData<List<String>>()
    private val instructorClick = LiveEvent<XpassInstructorModel>()
    private val scheduleClick = LiveEvent<XpassStudioModel>()
    private val favorite = MutableLiveData<Boolean>()
    private val errorAlert = LiveEvent<String>()
    private val successAlert = LiveEvent<String>()

    fun studio(): LiveData<XpassStudioModel> = studio
    fun hudVisible(): LiveData<Boolean> = hudVisible
    fun dismiss(): LiveData<Void> = dismiss
    fun email(): LiveData<String> = email
    fun phone(): LiveData<String> = phone
    fun map(): LiveData<String> = map
    fun instructors(): LiveData<List<XpassInstructorModel>> = instructors
    fun hours(): LiveData<List<XpassStudioHours>> = hours
    fun classOfferings(): LiveData<List<String>> = classOfferings
    fun instructorClick(): LiveData<XpassInstructorModel> = instructorClick
    fun scheduleClick(): LiveData<XpassStudioModel> = scheduleClick
    fun favorite(): LiveData<Boolean> = favorite
    fun errorAlert(): LiveData<String> = errorAlert
    fun successAlert(): LiveData<String> = successAlert

    fun setStudioId(id: String) {
        studioId = id
    }

    fun load() {
        load(service.getStudio(studioId), hudVisible, onError = { errorAlert.value = it.message }) {
            studio.value = it
            instructors.value = it.instructors
            hours.value = it.hours
            classOfferings.value = it.classOfferings
        }
        load(service.isFavorite(studioId)) { favorite.value = it }
    }

    /** Likes the studio, or lets go of the like. */
    fun onLike() {
        val liked = !(favorite.value ?: false)
        run(service.setFavorite(studioId, liked), onError = {
            favorite.value = !liked
            errorAlert.value = it.message
        }) {
            favorite.value = liked
            successAlert.value = if (liked) LIKED else UNLIKED
        }
    }

    fun onBack() = dismiss.call()

    fun onSeeFullSchedule() {
        studio.value?.let { scheduleClick.value = it }
    }

    fun onMailClick() {
        studio.value?.let { email.value = it.email }
    }

    fun onPhoneClick() {
        studio.value?.let { phone.value = it.phone }
    }

    fun onAddressClick() {
        studio.value?.let { map.value = "geo:${it.latitude},${it.longitude}?q=" + URLEncoder.encode("${it.address}, ${it.city}", "UTF-8") }
    }

    override fun onInstructorTapped(instructor: XpassInstructorModel) {
        instructorClick.value = instructor
    }

    /** The screen stopped: what is still loading is not wanted. */
    fun onStop() {
        disposables.clear()
        hudVisible.value = false
    }

    private companion object {
        const val LIKED = "Added to your favourite studios."
        const val UNLIKED = "Removed from your favourite studios."
    }
}
