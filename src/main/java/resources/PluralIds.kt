package resources

import com.cyvator.R

// The plurals resources that the display models (viewmodels) show.
object PluralIds {
    /**
     * This is a plurals id; resolve it with a quantity, not as a plain string.
     */
    val items = R.plurals.items
}
