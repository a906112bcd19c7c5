package com.alvaza.editor.maker.module.templates

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.util.VipState
import ralvavel.TemplateItem
import dortara.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import elnerel.FragmentTemplateEditorBinding

/**
 * 保存到相册
 */
private suspend fun TemplateEditorFragment.handleSaveToGallery(data: TemplateItem) {
    val path = data.path()
    val baseActivity = activity as? BaseActivity
    // Loading stays up during export and is hidden whether or not a uri comes back.
    baseActivity?.setLoading(false)
    val exportedUri = resultViewModel.exportToGallery(VipState.isVip(), path, data.isShared())
    baseActivity?.hideLoading()
    // A null uri means export failed: no event is logged and no success banner shows.
    if (exportedUri != null) {
        Analytics.logEvent(
            eventId = "export_success",
            params = tracker.reportParams()
        )
        // Launched separately so the one-second banner does not hold up the caller.
        lifecycleScope.launch {
            showSaveSuccess()
        }
    }
}

private suspend fun TemplateEditorFragment.showSaveSuccess() {
    (binding as FragmentTemplateEditorBinding).saveSuccessContainer.visibility = View.VISIBLE
    // The banner stays visible for one second before hiding.
    delay(1000)
    (binding as FragmentTemplateEditorBinding).saveSuccessContainer.visibility = View.GONE
}
