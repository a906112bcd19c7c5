/*
 * Decodes, downsamples, crops, rotates, flips and writes images as JPEG. The loaders first read
 * only the image bounds, then pick a power-of-two sample before the real decode. compressImage
 * also turns a downsampled image upright through readExifRotation and rotateBitmap, then writes it
 * with saveAsJpeg, which cropToRatio and save also use. compressImage and loadWeakBitmap catch
 * every failure and return a fallback instead of throwing.
 */
package com.alvaza.editor.maker.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

object BitmapUtils {
    /**
     * Center-crops to a width/height equal to ratio and writes the result to targetPath at JPEG
     * quality 100. The ratio must be positive, or a target side becomes zero or negative and
     * bitmap creation fails.
     */
    fun cropToRatio(
        bitmap: Bitmap,
        ratio: Double,
        targetPath: String,
    ) {
        val currentRatio = (bitmap.width.toDouble()) / (bitmap.height.toDouble())

        var targetHeight = bitmap.height
        var targetWidth = bitmap.width

        // A ratio below the source's keeps the full height and trims the width; otherwise the
        // width stays and the height is trimmed. For example, 4000x3000 with ratio 1.0 becomes
        // 3000x3000, and with ratio 2.0 it becomes 4000x2000.
        when {
            ratio < currentRatio -> targetWidth = (targetHeight.toDouble() * ratio).toInt()
            else -> targetHeight = (targetWidth.toDouble() / ratio).toInt()
        }

        val cropBitmap =
            Bitmap.createBitmap(
                targetWidth,
                targetHeight,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(cropBitmap)

        val targetRect =
            Rect(
                0,
                0,
                targetWidth,
                targetHeight,
            )

        // Half the surplus comes off each side, so 4000x3000 cropped to 3000x3000 reads the source
        // from 500,0 to 3500,3000.
        val srcLeft = ((bitmap.width - targetWidth).toDouble() / 2).toInt()
        val srcTop = ((bitmap.height - targetHeight).toDouble() / 2).toInt()
        val srcRight = (bitmap.width.toDouble() - ((bitmap.width - targetWidth).toDouble() / 2)).toInt()
        val srcBottom = (bitmap.height.toDouble() - ((bitmap.height - targetHeight).toDouble() / 2)).toInt()

        val srcRect = Rect(srcLeft, srcTop, srcRight, srcBottom)
        canvas.drawBitmap(bitmap, srcRect, targetRect, Paint())
        saveAsJpeg(cropBitmap, 100, File(targetPath))
    }

    /** The picture at [path] decoded at the smallest power-of-two sample that still covers [width] x [height]. */
    fun decodeSampledBitmap(path: String, width: Int, height: Int): java.lang.ref.WeakReference<Bitmap> {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles while twice the sample would still cover the target: a 4000x3000 file asked for
        // 1000x700 gets sample 4 and decodes to 1000x750.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        return java.lang.ref.WeakReference(BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }))
    }

    /** A copy of the bitmap flipped left to right. */
    fun mirror(bitmap: Bitmap): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, android.graphics.Matrix().apply { preScale(-1f, 1f) }, true)

    fun save(bitmap: Bitmap, quality: Int, file: File) = saveAsJpeg(bitmap, quality, file)

    /**
     * The bitmap scaled (filtered) to [width] x [height]; null for a side under [minSize].
     */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int, minSize: Int): Bitmap? =
        if (width < minSize || height < minSize) null else Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * Returns the original path when the image already fits within maxWidth by maxHeight.
     * Otherwise it writes a downsampled, EXIF-upright copy to the cache directory and returns that
     * copy's path. Any error is sent to Crashlytics and also yields the original path.
     */
    fun compressImage(
        imagePath: String,
        maxWidth: Int,
        maxHeight: Int,
    ): String =
        try {
            val options =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
            BitmapFactory.decodeFile(imagePath, options)

            val imageSize = options.outWidth
            if (imageSize > maxWidth || options.outHeight > maxHeight) {
                options.inJustDecodeBounds = false
                options.inSampleSize =
                    calculateSampleSize(maxWidth, maxHeight, options.outWidth, options.outHeight)
                val decoded = BitmapFactory.decodeFile(imagePath, options)

                val rotated =
                    when (val angle = readExifRotation(imagePath)) {
                        0 -> decoded
                        else -> rotateBitmap(decoded, angle)
                    }

                val file = File(BaseApplication.disserendietiamsia.dalvalia().cacheDir, "${System.currentTimeMillis()}.jpg")
                saveAsJpeg(rotated, 100, file)
                val compressPath = file.absolutePath
                rotated.recycle()
                compressPath
            } else {
                imagePath
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            imagePath
        }

    // Smallest power of two that brings the image within the bounds
    fun calculateSampleSize(
        maxWidth: Int,
        maxHeight: Int,
        imageWidth: Int,
        imageHeight: Int,
    ): Int {
        var scale = 1

        // Unlike decodeSampledBitmap, this makes the image fit inside the bounds: 4000x3000 with
        // limits 1080x1920 tries 1 and 2, then stops at 4, giving about 1000x750.
        while (imageWidth / scale > maxWidth || imageHeight / scale > maxHeight) {
            scale *= 2
        }

        return scale
    }

    /**
     * Returns a new filtered bitmap; createBitmap shifts the rotated bounds back into view, and a
     * rotation of 90 or 270 degrees swaps width and height.
     */
    fun rotateBitmap(
        img: Bitmap,
        degree: Int,
    ): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(
            img, 0, 0, img.width, img.height, matrix,
            true,
        )
    }

    /**
     * Truncates any existing file before writing; quality runs from 0 to 100, as Bitmap.compress
     * expects.
     */
    fun saveAsJpeg(
        bitmap: Bitmap,
        quality: Int,
        file: File,
    ) {
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        stream.flush()
        stream.close()
    }

    /**
     * Gives the same left-to-right flip as mirror, since on a fresh matrix postScale and preScale
     * produce one transform.
     */
    fun flipHorizontal(img: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postScale(-1f, 1f)

        return Bitmap.createBitmap(
            img, 0, 0, img.width, img.height, matrix,
            true,
        )
    }

    /**
     * Gives 90, 180 or 270 for the matching EXIF orientation. A normal, missing, flipped or
     * transposed orientation, or an IOException, gives 0, which compressImage treats as no
     * rotation.
     */
    fun readExifRotation(path: String): Int {
        var degree = 0
        try {
            val exifInt =
                ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )

            degree =
                when (exifInt) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Uses the same bounds check and sample choice as compressImage, but images that already fit
     * decode at full size, no EXIF rotation is applied, and any error gives null.
     */
    fun loadWeakBitmap(
        imagePath: String,
        maxWidth: Int,
        maxHeight: Int,
    ): WeakReference<Bitmap>? =
        try {
            val options =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
            BitmapFactory.decodeFile(imagePath, options)

            val imageSize = options.outWidth
            if (imageSize > maxWidth || options.outHeight > maxHeight) {
                options.inSampleSize =
                    calculateSampleSize(maxWidth, maxHeight, options.outWidth, options.outHeight)
            }
            // Must be false before the decode below, or the decode would only fill the bounds
            // again and return no bitmap.
            options.inJustDecodeBounds = false
            WeakReference(BitmapFactory.decodeFile(imagePath, options))
        } catch (e: Throwable) {
            null
        }
}

/** The other name the code uses for BitmapUtils. */
typealias BitmapUtil = BitmapUtils
