/*
 * For each non-null reference photo, resizes the selectPhotoResult view so its longer side is 36
 * dp and the shorter side keeps the photo's aspect ratio; square photos get 36 dp on both sides.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.core.view.updateLayoutParams
import com.alvaza.editor.maker.util.DimenUtils
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun AiArtFragment.observeSelectPhoto() {
    viewModel.referenceMedia().filterNotNull().collect { photo ->
        binding.selectPhotoResult.post {
            val photoSize = if (photo.width > photo.height) {
                val width = DimenUtils.dp(36)
                // E.g. if 36 dp is 108 px, a 400x200 photo gives 108 x 54.
                val height = width / (1.0f * photo.width / photo.height)
                width to height.toInt()
            } else if (photo.width < photo.height) {
                val width = DimenUtils.dp(36)
                // The ratio is below 1 here, so this is the narrower width; a 200x400 photo gives
                // 54 x 108.
                val height = width * (1.0f * photo.width / photo.height)
                height.toInt() to width
            } else {
                val width = DimenUtils.dp(36)
                width to width
            }
            binding.selectPhotoResult.updateLayoutParams {
                width = photoSize.first
                height = photoSize.second
            }
        }
    }
}
