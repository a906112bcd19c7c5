/*
 * Loads an image URL into an ImageView for the AI art result fragment and reacts to the outcome. A
 * failure clears the loading state. A success runs the optional callback, refreshes the result
 * adapter from the view model's pictures and enables the cover view.
 */
package com.alvaza.editor.maker.module.aiart

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.aiart.adapter.setList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun AiArtResultFragment.loadPicture(
    url: String,
    view: ImageView,
    onSuccess: (() -> Unit)? = null
) {
    ImageLoader.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            e?.printStackTrace()
            this@loadPicture.updateLoadingState(false)
            // Returning false leaves the failure unhandled here, so Glide still runs its own error
            // handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess?.invoke()
            // The list refresh is posted as a coroutine, so it runs after this callback returns,
            // while the cover is enabled at once.
            lifecycleScope.launch(Dispatchers.Main) {
                resultAdapter.setList(
                    aiArtViewModel.pictures.value
                )
            }
            this@loadPicture.binding.cover.isEnabled = true
            // False lets Glide go on to set the drawable on the view.
            return false
        }
    }).into(view)
}
