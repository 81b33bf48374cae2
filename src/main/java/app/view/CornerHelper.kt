package app.view

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlin.math.sin

object CornerHelper {
    /**
     * Applies a measured padding to the view based on the corner radius.
     *
     * @param view The view to apply the padding to.
     * @param radius The desired corner radius.
     * @param corners The corners to round.
     */
    fun applyCornerPadding(
        view: View,
        radius: Float,
        corners: Int
    ) {
        // Before layout the width is 0, so the clamp below gives 0 padding. A pre-draw listener
        // repeats the call once the view is sized, and registers again if the width is still 0.
        if (view.width == 0) {
            // Apply the padding again once the view is about to be drawn
            val ref = WeakReference(view)
            view.viewTreeObserver.addOnPreDrawListener(PreDrawCornerListener(ref, radius, corners))
        }

        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radius,
            view.resources.displayMetrics,
        )

        // Ensure that the padding does not exceed half of the view's dimensions
        val presentedRadius = min(min(view.height / 2, view.width / 2).toFloat(), px)

        // The inset is radius × (1 − sin 45°) ≈ 0.293 × radius. For example, 20px gives 20 − 14.14
        // = 5.86, which rounds to 6 on each affected side.
        val leftPx = sin(Math.toRadians(45.0)).toFloat() * presentedRadius
        val topPx = sin(Math.toRadians(45.0)).toFloat() * presentedRadius
        val horizontal = Math.round(presentedRadius - leftPx)
        val vertical = Math.round(presentedRadius - topPx)

        var newLeft = 0
        var newRight = 0
        var newTop = 0
        var newBottom = 0

        // top left
        if ((corners and 1) == 1) {
            // Corners that share a side write the same value, so combined flags never double the
            // inset.
            newLeft = horizontal
            newTop = vertical
        }
        // top right
        if ((corners and 2) == 2) {
            newRight = horizontal
            newTop = vertical
        }
        // bottom right
        if ((corners and 4) == 4) {
            newRight = horizontal
            newBottom = vertical
        }
        // bottom left
        if ((corners and 8) == 8) {
            newLeft = horizontal
            newBottom = vertical
        }

        // The inset is added to the current padding rather than replacing it, so each call grows
        // the padding.
        view.setPadding(
            view.paddingLeft + newLeft,
            view.paddingTop + newTop,
            view.paddingRight + newRight,
            view.paddingBottom + newBottom
        )
    }

    /**
     * Returns a float array of the corner radii with the correct values.
     *
     * @param radius The target corner radius.
     * @param corners The corners to round.
     */
    fun cornerRadii(
        radius: Float,
        corners: Int,
    ): FloatArray {
        // Holds an x and y radius for each corner, in the order top-left, top-right, bottom-right,
        // bottom-left. Unflagged corners stay 0. The radius is used as given, with no dp
        // conversion.
        val radii = FloatArray(8)
        // top left
        if ((corners and 1) == 1) {
            radii[0] = radius
            radii[1] = radius
        }
        // top right
        if ((corners and 2) == 2) {
            radii[2] = radius
            radii[3] = radius
        }
        // bottom right
        if ((corners and 4) == 4) {
            radii[4] = radius
            radii[5] = radius
        }
        // bottom left
        if ((corners and 8) == 8) {
            radii[6] = radius
            radii[7] = radius
        }
        return radii
    }

    internal class PreDrawCornerListener(
        private val reference: WeakReference<View>,
        private val radius: Float,
        private val corners: Int
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // The view is held weakly so the listener does not keep it alive. If the view has been
            // collected, nothing is applied.
            reference.get()?.apply {
                applyCornerPadding(this, radius, corners)
                viewTreeObserver.removeOnPreDrawListener(this@PreDrawCornerListener)
            }
            // Returning false cancels this draw pass, so the next frame is drawn with the new
            // padding.
            return false
        }
    }
}
