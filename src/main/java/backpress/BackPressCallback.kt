package backpress

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Takes the system back button for a screen once [register]ed, while the screen is started; it
 * joins the activity's back dispatcher in [setup] and leaves it when the screen is destroyed.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled), DefaultLifecycleObserver {

    /**
     * Starts as enabled, so a callback built enabled is active without a call to register.
     */
    private var registered = enabled
    private var added = false
    private var action: (() -> Unit)? = null

    fun setup(context: Context) {
        // Adds the callback to the dispatcher once. onDestroy resets added, so a later setup can
        // add it again.
        if (added) return
        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this)
        added = true
    }

    fun register(onBack: () -> Unit) {
        action = onBack
        registered = true
        isEnabled = true
    }

    override fun handleOnBackPressed() {
        action?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Enables the callback on start only if it is registered. onStop disables it, so while
        // stopped the back press goes to other callbacks.
        isEnabled = registered
    }

    override fun onStop(owner: LifecycleOwner) {
        isEnabled = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Leaves the dispatcher and drops the action, so it is not held past the screen.
        remove()
        added = false
        action = null
    }
}
