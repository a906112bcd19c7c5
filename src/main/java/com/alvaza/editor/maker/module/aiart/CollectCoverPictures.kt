package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import kotlinx.coroutines.flow.collect

/**
 * Suspends for as long as pictureFlow stays open; null emissions are ignored and leave the cover
 * and watermark untouched.
 */
private suspend fun AiArtResultFragment.collectCoverPictures() {
    viewModel.pictureFlow.collect {
        if (it != null) {
            val index = adapter.indexOf(it)
            binding.testList.scrollToPosition(index)
            loadCover(
                binding.cover,
                it,
                callback = createCoverCallback(this)
            )
            val isVip = VipInfoManager.instance.isVip()
            // The watermark is hidden only when both VIP status and the removal setting hold;
            // otherwise the picture's own flag decides.
            if (isVip && AppCache.isWatermarkRemoved()) {
                binding.watermarkGroup.gone()
            } else {
                binding.watermarkGroup.visibleOrGone(it.showWatermark)
            }
        }
    }
}
