/*
 * With native graphics mode, drawing the decor view fills a real ARGB bitmap, so the saved PNG
 * shows the screen as laid out. The picture is written before the assertion, so it is saved even
 * when the sign-in label is missing. The check compares against the string resource, not a fixed
 * text, so it holds in any locale the resources supply.
 */
package com.cyvator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric: launches the manifest's launcher activity, prints the texts of
 * its first screen and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherShowsFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted during setup, so the first screen is laid out before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("First screen shows: $texts")

        // Uses the decor view's laid-out size; createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sign_in)))
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // Skips the whole subtree of any view that is not VISIBLE, and only non-blank texts are
        // collected.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
