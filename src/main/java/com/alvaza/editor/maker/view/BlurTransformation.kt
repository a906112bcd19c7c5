/*
 * A Glide BitmapTransformation that blurs cheaply by working on a downscaled copy. transform draws
 * the source into a pooled bitmap at 1/sampling of its size, runs three box-blur passes over its
 * pixel array and returns the small bitmap for Glide to scale to the target. equals, hashCode and
 * the disk cache key all depend on radius and sampling, so cached results are reused only for the
 * same settings.
 */
package com.alvaza.editor.maker.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a picture: it is scaled down by [sampling], box-blurred with [radius] pixels three times,
 * and Glide scales it back up. Locked result pictures are shown this way.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Each side is at least 1 pixel, so a tiny source still gives a valid bitmap. For example,
        // 1080x720 with sampling 4 gives 270x180.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val small = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Scaling the canvas by 1/sampling draws the whole source into the small bitmap. The
        // filter flag smooths the downscale.
        Canvas(small).apply { scale(1f / sampling, 1f / sampling) }.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        // Three box passes in a row approach a Gaussian blur.
        repeat(3) { boxBlur(pixels, width, height) }
        small.setPixels(pixels, 0, width, 0, 0, width, height)
        return small
    }

    private fun boxBlur(pixels: IntArray, width: Int, height: Int) {
        val out = IntArray(pixels.size)
        // Each pixel becomes the average of a (2*radius+1)-wide square, so radius 2 averages 25
        // pixels. Coordinates are clamped, so pixels at the border are counted more than once.
        for (y in 0 until height) for (x in 0 until width) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            for (dy in -radius..radius) for (dx in -radius..radius) {
                val px = (x + dx).coerceIn(0, width - 1)
                val py = (y + dy).coerceIn(0, height - 1)
                val c = pixels[py * width + px]
                // Each channel is summed on its own. ushr keeps alpha unsigned, whereas shr would
                // sign-extend it.
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
            }
            // Integer division truncates each channel's average.
            out[y * width + x] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
        // The pass reads only the old pixels and writes into out, copying back at the end. Without
        // this, later pixels would be averaged with ones already blurred.
        out.copyInto(pixels)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text holds both settings, so Glide's disk cache keeps results of different blurs
        // apart.
        messageDigest.update("BlurTransformation($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = radius * 31 + sampling
}
