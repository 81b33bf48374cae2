package resources

import com.cyvator.R

/** The strings that screens name through this object. */
object ResourceStrings {
    /**
     * These hold string resource ids, not texts; each name matches its resource.
     */
    val alert_action = R.string.alert_action
    val alert_secondary_action = R.string.alert_secondary_action
}
