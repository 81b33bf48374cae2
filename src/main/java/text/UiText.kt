package text

import android.content.res.Resources
import androidx.annotation.StringRes

/** A text for the screen that is resolved against the resources where it is shown. */
sealed class UiText {

    /** A text given as it is. */
    data class Plain(val value: String) : UiText()

    /** A string resource. */
    data class ResourceId(@StringRes val id: Int) : UiText()

    /** A text that keeps its spans. */
    data class Spannable(val value: CharSequence) : UiText()

    /** [format] filled with the other texts, each resolved first. */
    data class Formatted(val format: String, val args: List<UiText>) : UiText()

    /**
     * Formatted resolves its args before formatting, so texts can nest. String.format returns a
     * String, so the spans of any arg are dropped. Example: Formatted("%s of %s", [Plain("3"),
     * Plain("10")]) gives "3 of 10".
     */
    fun resolve(resources: Resources): CharSequence = when (this) {
        is Plain -> value
        is ResourceId -> resources.getString(id)
        is Spannable -> value
        is Formatted -> String.format(format, *args.map { it.resolve(resources) }.toTypedArray())
    }

    /**
     * Drops any spans that resolve kept.
     */
    fun asString(resources: Resources): String = resolve(resources).toString()

    companion object {
        fun format(format: String, vararg args: UiText): UiText = Formatted(format, args.toList())
    }
}
