/*
 * Writes a 4×4 PNG to the cache directory and loads it by file URI through GlideImageLoader, using
 * native graphics. It then checks that the callback reports success and that the view holds a
 * drawable.
 */
package imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideImageLoaderTest {

    @Test
    fun loadsALocalImageIntoTheViewAndReportsSuccess() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "dot.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(context)
        var success: Boolean? = null

        GlideImageLoader.load(context, view, ImageRequestOptions(Uri.fromFile(file).toString(), width = 4, height = 4) { success = it })
        // Glide completes off the main thread, so the main looper is idled every 10 ms for up to
        // 10 seconds until the callback sets success.
        val deadline = System.currentTimeMillis() + 10_000
        while (success == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(true, success)
        assertNotNull(view.drawable)
    }
}
