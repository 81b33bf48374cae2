package classscreen

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.UserModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import services.XpassService
import util.SchedulersProvider

/**
 * An Xpass class: its details, instructor, location, passes and policy (for a member with an Xpass
 * account, the account's terms); and the ways on: book, the policy in full, the instructor, back.
 */
class XpassClassViewModel(
    private val service: XpassService,
    schedulers: SchedulersProvider
) : XpassBaseViewModel(schedulers) {

    /**
     * Stays empty until setClassId; call that before load(), which asks for this id.
     */
    private var classId = ""

    val classSignal = MutableLiveData<XpassClassModel>()
    val userSignal = MutableLiveData<UserModel>()
    val closeSignal = LiveEvent<Void>()
    val instructorTapSignal = LiveEvent<String>()
    val bookSignal = LiveEvent<XpassClassModel>()
    val policyTapSignal = LiveEvent<XpassContentParamsModel>()
    val hudSignal = MutableLiveData<Boolean>()
    val dialogSignal = LiveEvent<Void>()

    fun setClassId(id: String) {
        classId = id
    }

    /** Loads the class, then the member's account. */
    fun load() {
        // A failed class load shows the dialog; the member is asked for only after the class has
        // arrived.
        load(service.getClass(classId), hudSignal, onError = { dialogSignal.call() }) { klass ->
            classSignal.value = klass
            // Nested in the class callback, so userSignal is never set before classSignal.
            loadMaybe(service.getMember()) { userSignal.value = it }
        }
    }

    fun onTapBack() = closeSignal.call()

    fun onTapInstructor() {
        // A tap before the class has loaded does nothing; policy and book behave the same.
        classSignal.value?.let { instructorTapSignal.value = it.instructor.id }
    }

    fun onTapPolicy() {
        classSignal.value?.let { policyTapSignal.value = XpassContentParamsModel(XpassContentModel(POLICY_TITLE, it.policy)) }
    }

    fun onTapBook() {
        classSignal.value?.let { bookSignal.value = it }
    }

    private companion object {
        const val POLICY_TITLE = "Cancellation policy"
    }
}
