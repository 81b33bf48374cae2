package services

import android.content.Intent
import android.net.Uri
import com.cyvator.core.CyvatorApplication

/** Opens web pages (terms, help) in the browser, from the app. */
class Browser private constructor() {
    fun open(url: String) {
        // NEW_TASK is required because the activity is started from the application, not from an
        // activity.
        CyvatorApplication.instance.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val INSTANCE = Browser()
        fun get(): Browser = INSTANCE
    }
}
