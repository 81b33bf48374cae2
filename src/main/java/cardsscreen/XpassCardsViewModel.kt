package cardsscreen

import androidx.lifecycle.MutableLiveData
import com.cyvator.xpass.core.LiveEvent
import com.cyvator.xpass.core.XpassBaseViewModel
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassCustomerModel
import services.XpassService
import util.SchedulersProvider

/** The member's saved card: their email and card as the server holds them; add or replace a card, retry a failed load. */
class XpassCardsViewModel(private val xpassService: XpassService, schedulers: SchedulersProvider) : XpassBaseViewModel(schedulers) {

    val email = MutableLiveData<String>()
    val card = MutableLiveData<XpassCardModel?>()
    /**
     * Carries no value: observers only learn that a load failed.
     */
    val loadFailed = LiveEvent<Void?>()
    val onTapAdd = LiveEvent<Void?>()
    val onTapBack = LiveEvent<Void?>()
    val onTapReplace = LiveEvent<Void?>()
    val isLoading = MutableLiveData<Boolean>()

    /** The member's card account, once loaded. */
    var customer: XpassCustomerModel? = null
        private set

    fun loadView() {
        // On failure, email and card keep their last values and loadFailed fires; calling loadView
        // again is the retry.
        load(xpassService.getCustomer(), isLoading, onError = { loadFailed.value = null }) {
            // Set before email and card, so an observer of either that reads customer sees the
            // same load.
            customer = it
            email.value = it.email
            card.value = it.card
        }
    }

    /** The screen's view is gone: running loads are dropped. */
    fun reset() = disposables.clear()

    fun backPressed() = onTapBack.call()

    fun addCard() = onTapAdd.call()

    fun replaceCard() = onTapReplace.call()
}
