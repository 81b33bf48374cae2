package app.brand

import com.cyvator.R

/** The brand's theme, applied where a screen inflates outside the activity's theme. */
object BrandTheme {
    /**
     * This is a theme resource id, for use where a screen inflates outside the activity's theme.
     */
    val THEME = R.style.Theme_Cyvator
}
