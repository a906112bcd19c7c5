/*
 * Handles the end of a Glide bitmap load for the template editor fragment. A failure sets the
 * fragment's loadFailed flag. When a bitmap is ready and the host activity's editMode is 1, the
 * listener adds a ratio entry built from the bitmap size and resizes the cover view to fit the
 * screen. It then runs the success callback and enables the cover. Both callbacks return false, so
 * Glide still delivers the result to its target.
 */
package com.alvaza.editor.maker.module.templates

import android.graphics.Bitmap
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.util.dp2px

class PictureLoadListener internal constructor(private val fragment: TemplateEditorFragment, private val onSuccess: () -> Unit) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        e?.printStackTrace()
        fragment.loadFailed = true
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if ((fragment.requireActivity() as TemplateEditorActivity).editMode == 1 && resource != null) {
            // Width and height are divided by ten and truncated, so a 1080x1920 bitmap yields
            // 108:192.
            val ratioWidth = (resource.width / 10.0).toInt()
            val ratioHeight = (resource.height / 10.0).toInt()
            val ratioItem = RadioItem("$ratioWidth:$ratioHeight", ratioWidth, ratioHeight)
            fragment.ratioAdapter.addRatio(ratioItem)
            val maxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
            val maxWidth = ScreenUtils.getScreenWidth() - dp2px(40)
            // Fit the cover into maxWidth x maxHeight while keeping the picture's aspect ratio
            if (ratioWidth.toDouble() / ratioHeight < maxWidth.toDouble() / maxHeight.toDouble()) {
                val layoutParams = fragment.binding.cover.layoutParams
                // If the picture is narrower than the box, the height is pinned at maxHeight and
                // the width is scaled. For example, 108:192 with maxHeight 1000 gives width 562.
                layoutParams.width = ((ratioWidth.toDouble() / ratioHeight) * maxHeight.toDouble()).toInt()
                layoutParams.height = maxHeight
                fragment.binding.cover.layoutParams = layoutParams
            } else {
                val layoutParams2 = fragment.binding.cover.layoutParams
                // If the picture is as wide as the box or wider, the width is pinned at maxWidth
                // and the height is derived. For example, 192:108 with maxWidth 1000 gives height
                // 562.
                layoutParams2.width = maxWidth
                layoutParams2.height = (maxWidth / (ratioWidth.toDouble() / ratioHeight)).toInt()
                fragment.binding.cover.layoutParams = layoutParams2
            }
        }
        onSuccess()
        fragment.binding.cover.isEnabled = true
        return false
    }
}
