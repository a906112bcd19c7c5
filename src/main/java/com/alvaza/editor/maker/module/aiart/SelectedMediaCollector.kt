/*
 * Matches the photo area to the selected media. A file shows its preview and spacer, loads its
 * original path and asks to change settings. Null does the reverse.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedMediaCollector(private val fragment: AiArtFragment) : FlowCollector<LocalMedia?> {
    override suspend fun emit(value: LocalMedia?) {
        fragment.binding.selectPhotoResult.visibility = if (value != null) View.VISIBLE else View.GONE
        fragment.binding.space.visibility = if (value != null) View.VISIBLE else View.GONE
        // This uses the opposite test, so the settings icon shows only when no media is selected.
        fragment.binding.settingsIcon.visibility = if (value == null) View.VISIBLE else View.GONE
        if (null != value) {
            // The image loads only for a non-null value. A null value leaves the preview hidden
            // without reloading it.
            ImageLoader.with(fragment).load(value.originPath).into(fragment.binding.selectPhotoResult)
        }
        fragment.binding.selectPhotoTips.text = if (null != value) fragment.getString(R.string.premium_change_settings) else fragment.getString(R.string.premium_choose_settings)
    }
}
