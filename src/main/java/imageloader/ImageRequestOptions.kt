package imageloader

/**
 * What to load ([url]), what to show meanwhile ([placeholder], a drawable resource or 0 for none),
 * the size to load at when the view has none yet ([width], [height]), and whom to tell how the
 * load ended.
 */
data class ImageRequestOptions(
    val url: String?,
    val placeholder: Int = 0,
    val width: Int? = null,
    val height: Int? = null,
    val listener: ImageLoadListener? = null,
)

/**
 * A fun interface, so a lambda can be passed; success reports how the load ended.
 */
fun interface ImageLoadListener {
    fun onLoadFinished(success: Boolean)
}
