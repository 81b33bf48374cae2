package extensions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import imageloader.GlideImageLoader
import imageloader.ImageRequestOptions
import kotlin.math.roundToInt

/** Loads the picture at [url] into this view; none when there is no address. */
fun ImageView.loadImage(url: String?) {
    // Null or empty addresses load nothing and leave the picture the view already shows.
    if (url.isNullOrEmpty()) return
    GlideImageLoader.load(context, this, ImageRequestOptions(url))
}

/** Sets the margins given, in dp, and keeps the others. */
fun View.setMargins(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    // Views without margin layout params are left as they are.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val density = resources.displayMetrics.density
    // From dp to pixels: 8 dp at density 2.0 gives 16 px; a null side keeps its margin.
    params.setMargins(
        left?.let { (it * density).roundToInt() } ?: params.leftMargin,
        top?.let { (it * density).roundToInt() } ?: params.topMargin,
        right?.let { (it * density).roundToInt() } ?: params.rightMargin,
        bottom?.let { (it * density).roundToInt() } ?: params.bottomMargin
    )
    // Setting layoutParams again requests the layout that shows the new margins.
    layoutParams = params
}

/** These pixels in dp. */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/** This size, in pixels, rounded to whole pixels. */
fun Float.roundToPixels(): Int = roundToInt()

/** Sets the paddings given, in pixels, and keeps the others. */
fun View.applyPadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}
