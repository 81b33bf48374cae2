package theme

import com.google.android.material.R

/** The theme attributes that messages and errors are coloured with. */
object ThemeColors {
    /**
     * These are attribute ids, not colours; resolve them against a theme, e.g. with
     * ColorUtils.getColor.
     */
    val errorBackground = R.attr.colorError
    val errorForeground = R.attr.colorOnError
    /**
     * The surface pair is swapped, so a message is dark on a light surface and light on a dark
     * one.
     */
    val messageBackground = R.attr.colorOnSurface
    val messageForeground = R.attr.colorSurface
}
