package com.alvaza.editor.maker.module.templates

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseActivity
import androidx.core.os.bundleOf
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager as VipState
import ralvavel.AiPictureResultBean as TemplateItem
import dortara.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 保存到相册
 */
/**
 * The picture (its HD copy when there is one) goes to the gallery and to my works, with the
 * watermark unless the user is VIP with the automatic removal on; returns where it was saved.
 */
internal suspend fun TemplateEditorFragment.handleSaveToGallery(data: TemplateItem): String? {
    val path = data.displayPicture
    val baseActivity = activity as? BaseActivity<*>
    // Loading stays up during export and is hidden whether or not a uri comes back.
    baseActivity?.showLoading(false)
    val exportedUri = resultViewModel.saveImageToGallery(true, path, !(VipState.getInstance().isVip() && AppCache.autoRemoveWatermark) && data.watermarkEnable)
    baseActivity?.hideLoading()
    // A null uri means export failed: no event is logged and no success banner shows.
    if (exportedUri != null) {
        Analytics.logEvent(
            eventId = "export_success",
            params = bundleOf("category" to editorViewModel.reportCategory)
        )
        // Launched separately so the one-second banner does not hold up the caller.
        lifecycleScope.launch {
            showSaveSuccess()
        }
    }
    return exportedUri
}

private suspend fun TemplateEditorFragment.showSaveSuccess() {
    binding.saveSuccessContainer.visibility = View.VISIBLE
    // The banner stays visible for one second before hiding.
    delay(1000)
    binding.saveSuccessContainer.visibility = View.GONE
}
