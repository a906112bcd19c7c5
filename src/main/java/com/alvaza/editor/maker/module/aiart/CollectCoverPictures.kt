/*
 * Mirrors the view model's selected picture onto the result screen: each non-null selection
 * scrolls the result list to it, loads it into the cover and sets the watermark view's visibility.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.core.view.isVisible
import com.alvaza.editor.maker.cache.AppCache
import cumergoexposuit.gone
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import kotlinx.coroutines.flow.collect

private suspend fun AiArtResultFragment.collectCoverPictures() {
    aiArtViewModel.selectedPicture.collect {
        if (it != null) {
            val index = resultAdapter.currentPictures().indexOf(it)
            binding.resultRecyclerView.scrollToPosition(index)
            loadPicture(
                binding.cover,
                it,
                block = { updateLoadingState(false) }
            )
            val isVip = VipInfoManager.getInstance().isVip()
            // VIP users with auto-removal on never see the watermark view; others see it only when
            // the picture has a watermark.
            if (isVip && AppCache.autoRemoveWatermark) {
                binding.quaehaecgraviter.gone()
            } else {
                binding.quaehaecgraviter.isVisible = it.hasWatermark()
            }
        }
    }
}
