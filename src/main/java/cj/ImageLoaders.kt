package cj

import android.widget.ImageView
import extensions.loadImage

/** Loads a picture from its address into an image view. */
object ImageLoaders {
    /**
     * A null url is handed to loadImage unchanged.
     */
    fun load(imageView: ImageView, url: String?) = imageView.loadImage(url)
}
