package rewarddetail

import android.content.Context
import android.net.Uri
import com.cyvator.R

/**
 * What the reward detail's header shows. The binding that is given it ([observe]) redraws the
 * header on each change.
 */
class RewardDetailsHeader {
    var title: String = ""
        private set
    var description: String? = null
        private set
    var imageUri: Uri? = null
        private set
    var showPoints: Boolean = false
        private set
    var subtitle: String? = null
        private set
    /** The label over an activity entry's points. */
    var pointsLabel: String = ""
        private set

    private var onChange: (() -> Unit)? = null

    /** Takes the texts that the header needs from the screen. */
    fun setup(context: Context) = change { pointsLabel = context.getString(R.string.fendetra_points_earned) }

    fun setTitle(title: String) = change { this.title = title }

    fun setDescription(description: String?) = change { this.description = description }

    fun setImageUri(uri: Uri?) = change { imageUri = uri }

    fun setShowPoints(showPoints: Boolean) = change { this.showPoints = showPoints }

    fun setSubtitle(subtitle: String?) = change { this.subtitle = subtitle }

    /**
     * Only one listener is kept, and a later call replaces it. The listener runs at once, so the
     * binding draws the current values.
     */
    fun observe(onChange: () -> Unit) {
        this.onChange = onChange
        onChange()
    }

    /**
     * Every setter redraws, even when the value is unchanged; before observe is called, no redraw
     * happens.
     */
    private fun change(apply: () -> Unit) {
        apply()
        onChange?.invoke()
    }
}
