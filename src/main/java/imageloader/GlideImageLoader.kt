/*
 * Starts a Glide load of the URL in ImageRequestOptions into an ImageView, with an optional
 * placeholder and a 100 ms cross-fade. ImageRequestListener passes success or failure to the
 * options' listener but leaves Glide to update the view as usual. ViewSizeTarget tells Glide what
 * size to load at. It takes each dimension from the layout params, then from the view's measured
 * size, minus padding. When that gives no usable size, it waits for the next pre-draw pass and
 * falls back to the requested width and height.
 */
package imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target

internal object GlideImageLoader : ImageLoader {
    override fun load(context: Context, imageView: ImageView, imageRequestOptions: ImageRequestOptions) {
        val listener = ImageRequestListener(imageRequestOptions)
        val requestBuilder = Glide.with(imageView)
            .load(imageRequestOptions.url)
            .addListener(listener)

        // A placeholder of 0 is skipped, so no placeholder is set on the request.
        if (imageRequestOptions.placeholder != 0) {
            requestBuilder.placeholder(imageRequestOptions.placeholder)
        }

        requestBuilder
            .transition(DrawableTransitionOptions.withCrossFade(100))
            .into(ViewSizeTarget(imageView, imageRequestOptions.width, imageRequestOptions.height))
    }

    class ImageRequestListener(private val options: ImageRequestOptions) : RequestListener<Drawable> {
        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            options.listener?.onLoadFinished(false)
            // Returning false lets Glide go on to update the target itself, so the listener only
            // observes the result.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            imageDataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            options.listener?.onLoadFinished(true)
            if (resource is GifDrawable) {
                resource.setLoopCount(0)
            }
            return false
        }
    }

    /**
     * usePadding is true unless passed otherwise, so padding is taken off both the layout-param
     * size and the measured size.
     */
    private class ViewSizeTarget(
        view: ImageView,
        private val requestedWidth: Int?,
        private val requestedHeight: Int?,
        private val usePadding: Boolean = true
    ) : DrawableImageViewTarget(view) {

        override fun getSize(cb: SizeReadyCallback) {
            // A dimension that is not yet positive, such as WRAP_CONTENT before layout, makes the
            // request wait for a pre-draw pass instead of loading at a guessed size.
            val size = computeSize(false)
            if (size.width > 0 && size.height > 0) {
                cb.onSizeReady(size.width, size.height)
            } else {
                val observer = view.viewTreeObserver
                val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                    var drawn = false
                    // The drawn flag keeps the callback to a single call even if this fires again
                    // before removal takes effect; returning true lets the draw go ahead.
                    override fun onPreDraw(): Boolean {
                        // With no requested size, a still-unknown dimension becomes Int.MIN_VALUE,
                        // which equals Glide's Target.SIZE_ORIGINAL, so the image loads at its
                        // source size.
                        val preDrawSize = computeSize(true)
                        removeListener(observer, this)
                        if (!drawn) {
                            drawn = true
                            cb.onSizeReady(preDrawSize.width, preDrawSize.height)
                        }
                        return true
                    }
                }
                observer.addOnPreDrawListener(preDrawListener)
            }
        }

        // Unknown sizes fall back to the requested size, or Int.MIN_VALUE when none was requested.
        fun computeSize(ignoreViewSize: Boolean): Size {
            // With ignoreViewSize false, a zero width passes through unchanged, and getSize reads
            // that as not ready.
            var width = getTargetWidth()
            width = if (width <= 0 && ignoreViewSize) {
                requestedWidth ?: Int.MIN_VALUE
            } else {
                width
            }

            var height = getTargetHeight()
            height = if (height <= 0 && ignoreViewSize) {
                requestedHeight ?: Int.MIN_VALUE
            } else {
                height
            }

            return Size(width, height)
        }

        /**
         * For example, a layout width of 300 with 20 of padding gives 280. WRAP_CONTENT with an
         * unmeasured view of width 0 gives 0. MATCH_PARENT on an unmeasured view with a requested
         * size of 150 gives 150.
         */
        fun chooseDimension(size: Int, viewSize: Int, requestedSize: Int?, padding: Int): Int {
            val layoutDimension = size - padding
            if (layoutDimension > 0) {
                return layoutDimension
            }

            val viewDimension = viewSize - padding
            if (viewDimension > 0) {
                return viewDimension
            }

            // This check uses the raw layout value, so padding cannot hide MATCH_PARENT.
            if (size == ViewGroup.LayoutParams.MATCH_PARENT && requestedSize != null) {
                return requestedSize
            }

            return 0
        }

        fun getTargetWidth(): Int {
            val layoutParams = view.layoutParams
            val paddingSize = if (usePadding) {
                view.paddingLeft + view.paddingRight
            } else {
                0
            }

            // Missing layout params count as MATCH_PARENT, which lets the requested size apply.
            return chooseDimension(
                layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                view.width,
                requestedWidth,
                paddingSize
            )
        }

        fun getTargetHeight(): Int {
            val layoutParams = view.layoutParams
            val paddingSize = if (usePadding) {
                view.paddingTop + view.paddingBottom
            } else {
                0
            }

            return chooseDimension(
                layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
                view.height,
                requestedHeight,
                paddingSize
            )
        }

        /**
         * A ViewTreeObserver that is no longer alive throws when used, so removal goes through the
         * view's current observer instead.
         */
        private fun removeListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }
}
