package ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/**
 * getColor falls back to black when the theme does not resolve the attribute, instead of throwing.
 */
object ColorUtils {
    /** The colour that the context's theme gives the attribute. */
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}
