/*
 * Checks that SizeConstraints, built from an attribute set holding only a maxWidth of 300px,
 * lowers a wider width spec to 300 while keeping its AT_MOST mode, and leaves both a narrower
 * width and any height as they are.
 */
package app.view

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SizeConstraintsTest {

    @Test
    fun capsAWiderMeasureToTheMaxWidthKeepingItsMode() {
        // Robolectric builds the attribute set without a layout file; a px value is not scaled by
        // density, so the cap is exactly 300.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxWidth, "300px").build()
        val constraints = SizeConstraints(RuntimeEnvironment.getApplication(), attrs, 0, 0)

        val capped = constraints.constrainWidth(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST))
        assertEquals(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), capped)
        val narrow = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        assertEquals(narrow, constraints.constrainWidth(narrow))
        // No maxHeight was given, so heights pass unchanged.
        val tall = MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY)
        assertEquals(tall, constraints.constrainHeight(tall))
    }
}
