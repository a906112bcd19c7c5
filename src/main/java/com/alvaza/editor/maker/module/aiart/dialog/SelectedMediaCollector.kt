/*
 * Shows the photo preview only when media is selected, loads its image with Glide and switches the
 * prompt text between its change and choose strings.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.core.view.isVisible
import com.alvaza.editor.maker.common.GlideApp
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedMediaCollector(private val dialog: AiArtGenerateDialog) : FlowCollector<LocalMedia?> {
    override suspend fun emit(value: LocalMedia?) {
        val binding = dialog.binding
        binding.selectPhotoResult.isVisible = value != null
        value?.let {
            // Loads from the media's original path; a null value skips loading and only hides the
            // preview.
            GlideApp.with(dialog).load(it.originPath).into(binding.selectPhotoResult)
        }
        if (value != null) {
            binding.selectPhotoText.text = dialog.getString(R.string.premium_change_settings)
        } else {
            binding.selectPhotoText.text = dialog.getString(R.string.premium_choose_settings)
        }
    }
}
