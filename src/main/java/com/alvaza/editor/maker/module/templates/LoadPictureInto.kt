/*
 * Loads an image URL as a bitmap into an image view with 10 dp rounded corners.
 * PictureLoadListener reports the load's success or failure to the fragment.
 */
package com.alvaza.editor.maker.module.templates

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvaza.editor.maker.common.GlideApp
import com.alvaza.editor.maker.util.dp2px

private fun loadPictureInto(imageView: ImageView, url: String, fragment: TemplateEditorFragment, onSuccess: () -> Unit) {
    GlideApp.with(imageView).asBitmap().load(url)
        .transform(RoundedCorners(dp2px(10))).listener(PictureLoadListener(fragment, onSuccess)).into(imageView)
}
