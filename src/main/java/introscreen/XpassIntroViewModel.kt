/*
 * Turns an Intro into the screen's state of title, subtitle and button title resource ids, and
 * sends one-time close and sign-up signals; the state stays empty until configure runs.
 */
package introscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyvator.xpass.core.LiveEvent
import states.IntroState

/** The Xpass intro: shows its intro's texts; sign up and close. */
class XpassIntroViewModel : ViewModel() {
    val state = MutableLiveData<IntroState>()
    val closeSignal = LiveEvent<Void?>()
    val signUpSignal = LiveEvent<Void?>()

    fun configure(intro: Intro) {
        state.value = IntroState(intro.titleRes, intro.subtitleRes, intro.buttonTitleRes)
    }

    fun onTapClose() = closeSignal.call()

    fun onTapSignUp() = signUpSignal.call()
}
