package states

import androidx.annotation.StringRes

/** What the Xpass intro shows. */
class IntroState(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @StringRes val buttonTitleRes: Int)
