package messages

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cyvator.R
import com.google.android.material.snackbar.Snackbar

/** Shows short messages at the bottom of the screen it is attached to, in the error colours if asked. */
class SnackbarHelper(private val isError: Boolean) : DefaultLifecycleObserver {

    private var context: Context? = null

    /**
     * Only an Activity works; with any other context show does nothing.
     */
    fun attach(context: Context) {
        this.context = context
    }

    fun show(message: String) {
        // Anchored on the activity's content view; without one the message is dropped.
        val view = (context as? Activity)?.findViewById<View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (isError) snackbar.view.setBackgroundColor(view.context.getColor(R.color.snackbar_error_background))
        snackbar.show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropped on destroy so the activity is not held; later shows are ignored.
        context = null
    }
}
