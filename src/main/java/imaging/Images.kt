package imaging

import android.net.Uri
import android.widget.ImageView
import imageloader.GlideImageLoader
import imageloader.ImageRequestOptions

/** Loads the image at [url] into this view. */
fun ImageView.loadImage(url: String) = GlideImageLoader.load(context, this, ImageRequestOptions(url))

/**
 * Uri.parse does not validate; malformed input still yields a Uri.
 */
fun toImageUri(url: String): Uri = Uri.parse(url)
