package introscreen

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavArgs
import com.cyvator.R
import java.io.Serializable

/** Which intro the Xpass intro shows; each has its title, subtitle and sign-up button title. */
enum class Intro(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @StringRes val buttonTitleRes: Int) {
    XPASS(R.string.intro_xpass_title, R.string.intro_xpass_subtitle, R.string.intro_xpass_button),
    BOOKING(R.string.intro_booking_title, R.string.intro_booking_subtitle, R.string.intro_booking_button)
}

/**
 * Serializable, so it can be put in the bundle under MODEL.
 */
class IntroModel(val intro: Intro = Intro.XPASS) : Serializable

/** The intro's arguments: the intro to show, the Xpass one when it is opened without any (as the test menu does). */
class IntroParams(val model: IntroModel = IntroModel()) : NavArgs {

    /**
     * Only the model is stored; fromBundle reads it back under the same key.
     */
    fun toBundle() = Bundle().apply { putSerializable(MODEL, model) }

    companion object {
        private const val MODEL = "model"

        @JvmStatic
        fun fromBundle(bundle: Bundle): IntroParams {
            // Set so the serialized IntroModel resolves with the app's own classes.
            bundle.classLoader = IntroParams::class.java.classLoader
            // A missing or foreign value falls back to IntroModel(), which is Intro.XPASS.
            @Suppress("DEPRECATION")
            return IntroParams(bundle.getSerializable(MODEL) as? IntroModel ?: IntroModel())
        }
    }
}
