package alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cyvator.R

/**
 * Shows a screen's alert that something went wrong, [cancelable] or not, in the context it is
 * [attach]ed to; the alert goes when the screen is destroyed.
 */
class AlertLauncher(private val cancelable: Boolean) : DefaultLifecycleObserver {

    private var context: Context? = null
    private var dialog: AlertDialog? = null

    fun attach(context: Context) {
        this.context = context
    }

    fun show() {
        // Before attach or after destroy, show does nothing.
        val context = context ?: return
        // Any alert still open is dismissed first, so one alert shows at a time.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setMessage(R.string.xpass_alert_error)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.xpass_alert_ok, null)
            .show()
    }

    /**
     * The dialog and the context are dropped, so a destroyed screen's window isn't leaked or held.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
        context = null
    }
}
