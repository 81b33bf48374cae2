package ik

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cyvator.R
import com.cyvator.xpass.core.LiveEvent
import kj.CarouselPage

/** One-time events of the onboarding screen. */
class Event<T> {
    /**
     * Backed by a LiveEvent, so each value is meant to be delivered once.
     */
    private val live = LiveEvent<T>()

    /**
     * postValue, so the value reaches observers on the main thread, not at once.
     */
    fun send(value: T?) = live.postValue(value)

    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = live.observe(owner, observer)
}

/**
 * The Xpass onboarding: a carousel of [CarouselPage]s that "next" pages through; on the last page
 * it leads to the offers. Login opens the brand's member login; close leaves.
 */
class OnboardingViewModel(private val brand: String) : ViewModel() {
    private val ready = Event<Void?>()
    private val login = Event<String>()
    private val close = Event<Void?>()
    private val next = Event<Int>()
    private val redeem = Event<Void?>()
    private val page = Event<Int>()

    /**
     * Index of the last page, e.g. 2 for three pages; it follows the enum.
     */
    private val lastPage get() = CarouselPage.values().size - 1

    fun viewModelReady() = ready
    fun loginEvent() = login
    fun closeEvent() = close
    fun nextPage() = next
    fun redeemEvent() = redeem
    fun pageChange() = page

    fun load() {
        ready.send(null)
        // Sets the first page's button title before any page is selected.
        page.send(buttonTitle(0))
    }

    /** Next from page [current]: the following page, or the offers after the last one. */
    fun onNext(current: Int) {
        // With three pages, current 1 sends 2; current 2 sends redeem instead.
        if (current < lastPage) next.send(current + 1) else redeem.send(null)
    }

    fun onPageSelected(position: Int) = page.send(buttonTitle(position))

    /** Scrolling itself changes nothing: the page's button title follows [onPageSelected]. */
    fun onPageScrolled(selectedPage: Int, position: Int, dragging: Boolean) = Unit

    fun onLoginClicked() = login.send(brand)

    fun onCloseClicked() = close.send(null)

    /**
     * The last page reads "see offers", matching onNext leading to the offers there.
     */
    @StringRes
    private fun buttonTitle(position: Int) = if (position < lastPage) R.string.onboarding_next else R.string.onboarding_see_offers
}
