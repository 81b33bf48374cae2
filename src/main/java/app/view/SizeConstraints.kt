/*
 * Caps measure specs to an optional maximum width and height read from styled attributes. A view
 * passes its specs through constrainWidth and constrainHeight while measuring. A spec whose size
 * exceeds a positive maximum is rebuilt at that maximum with its mode kept. A zero maximum, which
 * is the default or the result when attrs is null, leaves the spec unchanged.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.res.Styleable

public class SizeConstraints constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) {
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                Styleable.SizeConstraints, defStyleAttr, defStyleRes)
            maxWidth = typedArray.getDimensionPixelSize(Styleable.SizeConstraints_maxWidth, 0)
            maxHeight = typedArray.getDimensionPixelSize(Styleable.SizeConstraints_maxHeight, 0)
            typedArray.recycle()
        }
    }

    fun constrainWidth(widthMeasureSpec: Int): Int {
        var newWidth = widthMeasureSpec
        val maxWidth = this.maxWidth
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: maxWidth 200 with an EXACTLY 500 spec gives EXACTLY 200; a 150 spec passes
        // through unchanged.
        if (maxWidth in 1..<width) {
            newWidth = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec))
        }
        return newWidth
    }

    fun constrainHeight(heightMeasureSpec: Int): Int {
        var newHeight = heightMeasureSpec
        val maxHeight = this.maxHeight
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (maxHeight in 1..<height) {
            newHeight = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.getMode(heightMeasureSpec))
        }
        return newHeight
    }
}
