/*
 * Builds a watermark bitmap: the watermark drawable is decoded, scaled to 80 by about 18 dp, and
 * drawn 10 dp in from the top-left corner of an otherwise transparent 100 by 36 dp ARGB bitmap.
 */
package com.alvaza.editor.maker.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.alvaza.editor.maker.util.SizeUtils
import com.candycut.video.editor.R

object WatermarkBitmap {
    fun create(context: Context): Bitmap {
        val config = Bitmap.Config.ARGB_8888
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.candy_img_watermark_100
        )

        val waterWidth = SizeUtils.dp(80)
        val waterHeight = SizeUtils.dp(18.181)
        // Filtering is off, so scaling samples the nearest pixels instead of smoothing them.
        val waterBitmap = Bitmap.createScaledBitmap(
            bitmap,
            waterWidth,
            waterHeight,
            false
        )

        val viewWidth = SizeUtils.dp(100)
        val viewHeight = SizeUtils.dp(36)
        val bmWatermark = Bitmap.createBitmap(viewWidth, viewHeight, config)

        val canvas = Canvas(bmWatermark)
        val paint = Paint()
        paint.isAntiAlias = true
        // With the 10 dp offset and the 80 dp width, 10 dp stays free on the right; vertically, 10
        // plus about 18 dp leaves about 8 dp below.
        val left = SizeUtils.dp(10)
        val top = SizeUtils.dp(10)
        canvas.drawBitmap(waterBitmap, left.toFloat(), top.toFloat(), paint)

        return bmWatermark
    }
}
