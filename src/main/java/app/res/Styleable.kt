package app.res

import com.cyvator.R

// The attribute arrays and indices of the app's declare-styleables, as the views read them.
object Styleable {
    val SizeConstraints: IntArray = R.styleable.SizeConstraints
    /**
     * These are indices of the platform attributes android:maxWidth and android:maxHeight within
     * the SizeConstraints array.
     */
    val SizeConstraints_maxWidth = R.styleable.SizeConstraints_android_maxWidth
    val SizeConstraints_maxHeight = R.styleable.SizeConstraints_android_maxHeight
}
