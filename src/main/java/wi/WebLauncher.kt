package wi

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Opens web pages (the member login) in the browser, with the context it was registered with, while
 * the screen that registered it lives. [newTask] opens the page in a task of its own.
 */
open class WebLauncher(private val newTask: Boolean) : DefaultLifecycleObserver {
    private var context: Context? = null

    fun register(context: Context) {
        this.context = context
    }

    fun attach(context: Context) = register(context)

    fun launch(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    fun open(url: String) = launch(url)

    override fun onDestroy(owner: LifecycleOwner) {
        context = null
    }
}

typealias LoginBrowser = WebLauncher
