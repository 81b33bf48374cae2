package imageloader

import android.content.Context
import android.widget.ImageView

// Loads the image that the options name into an image view.
interface ImageLoader {
    /**
     * The options' url may be null; the listener is optional.
     */
    fun load(context: Context, imageView: ImageView, imageRequestOptions: ImageRequestOptions)
}
