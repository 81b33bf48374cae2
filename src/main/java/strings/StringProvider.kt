package strings

import android.content.Context
import androidx.annotation.StringRes

/** The app's string resources, for view models that must not hold a context themselves. */
class StringProvider(private val context: Context) {
    /**
     * Reads through the held context, so that context's locale and configuration apply.
     */
    fun getString(@StringRes id: Int): String = context.getString(id)
}
