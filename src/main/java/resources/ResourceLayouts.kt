package resources

import com.cyvator.R

/** The layouts that screens name through this object. */
object ResourceLayouts {
    /**
     * Holds the layout's resource id; the property name matches the resource's own name.
     */
    val xpass_fragment_test_utility = R.layout.xpass_fragment_test_utility
}
