/*
 * Loads a brand and its studios from the Xpass service and publishes them; it forwards studio taps
 * and back presses as one-time events.
 */
package brandscreen

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.TokenManager
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import studios.XpassStudioAdapter

/** A brand of the Xpass network: its header, name and description, and its studios, one of which a tap opens. */
class XpassBrandViewModel(private val tokenManager: TokenManager) :
    XpassBaseViewModel(tokenManager.schedulers), XpassStudioAdapter.Listener {

    /**
     * Empty until setBrandId is called, so call that before loadView or loadStudios or they ask
     * for an empty id.
     */
    private var brandId = ""

    val brandModel = MutableLiveData<XpassBrandModel>()
    val studios = MutableLiveData<List<XpassStudioModel>>()
    val isLoading = MutableLiveData<Boolean>()
    val onBackPressed = LiveEvent<Void>()
    val onTapStudio = LiveEvent<XpassStudioModel>()

    fun setBrandId(id: String) {
        brandId = id
    }

    /**
     * Both loads pass the same isLoading, so brand and studios report loading through one value.
     */
    fun loadView() = load(tokenManager.xpassService.getBrand(brandId), isLoading) { brandModel.value = it }

    fun loadStudios() = load(tokenManager.xpassService.getBrandStudios(brandId), isLoading) { studios.value = it }

    fun backPressed() = onBackPressed.call()

    /**
     * The studio adapter's tap is passed to the screen as an event to open that studio.
     */
    override fun onStudioTapped(studio: XpassStudioModel) {
        onTapStudio.value = studio
    }

    /** Stops what is still loading. */
    fun reset() = disposables.clear()
}
