/*
 * drawScreen renders a view into an ARGB bitmap the size of the view and writes it losslessly as a
 * PNG, returning the file. rectInWindow turns the view's window location and size into a Rect for
 * containment checks.
 */
package com.alvaza.editor.maker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/**
 * Draws a window's root view (an activity's or a dialog's decor view) to target/screens/NAME.png, to
 * look at a screen reached from the start with its content loaded, as StartRunner draws the start
 * screen. Real pixels need the test class in @GraphicsMode(NATIVE) with qualifiers "w360dp-h740dp-xhdpi".
 */
fun drawScreen(root: View, name: String): File {
    // The path is relative to the working directory, and the folder is created when it is missing.
    val png = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    // A view that has not been laid out has width or height 0, which createBitmap rejects, so each
    // side is at least 1 px.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return png
}

/** The view's rectangle in its window, to check that a view shows whole inside a part of a screen. */
fun View.rectInWindow(): android.graphics.Rect =
    IntArray(2).also { getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + width, it[1] + height) }
