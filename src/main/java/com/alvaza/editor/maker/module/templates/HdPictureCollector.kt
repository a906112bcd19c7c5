/*
 * Mirrors one template item's HD download flow onto the editor fragment. Each status update is
 * first passed as a payload to every adapter row that uses the same flow. The status then decides
 * what else happens. While loading, it moves the percent text and the progress bar. On success, it
 * records the first downloaded path and, if this item is still selected, fades in the HD picture.
 * On error, it only refreshes the HD state when the item is still selected.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import cumergoexposuit.fadeIn
import cumergoexposuit.fadeOut
import ralvavel.TemplateDownload
import ralvavel.TemplateItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 高清下载监听
 */
private class HdPictureCollector(
    private val fragment: TemplateEditorFragment,
    private val flow: Flow<Resource<TemplateDownload>>,
    private val item: TemplateItem,
) : FlowCollector<Resource<TemplateDownload>> {

    override suspend fun emit(value: Resource<TemplateDownload>) {

        // 使用同一下载流的 item 以 payload 方式局部刷新
        val itemsSize = fragment.adapter.items().size
        // Rows are matched by their flow, not by id, so every row sharing this download gets the
        // same payload.
        for (i in 0 until itemsSize) {
            val item = fragment.adapter.items()[i]
            if (item.flow() == flow) {
                fragment.adapter.notifyItemChanged(i, value)
            }
        }

        when (value.status) {
            Status.LOADING -> {

                val download = value.data
                download?.let {
                    fragment.binding.percentText.text =
                        "${download.progress}%"
                    // Progress arrives as a 0–100 percent, but the bar takes a fraction, so 45
                    // becomes 0.45.
                    fragment.binding.progressBar.progress =
                        download.progress.toFloat() / 100.toFloat()
                }
            }
            Status.SUCCESS -> {

                val download = value.data
                if (download != null) {
                    val paths = download.paths
                    if (paths != null) {
                        fragment.tracker.record(
                            fileName = item.id(),
                            path = paths.first(),
                            source = download.source
                        )
                    }
                }

                for (it in fragment.adapter.items()) {
                    if (it.id() == item.id()) {
                        val selectedItem = fragment.adapter.selectedItem()
                        // The view changes only when this item is still the selected one, because
                        // the download may finish after the selection has moved.
                        if (selectedItem?.id() == it.id()) {
                            fragment.binding.hdPicture.fadeIn()
                            fragment.binding.lightingAnim.fadeIn()
                            fragment.binding.hdIndicator.fadeOut()
                            fragment.updateHdState()
                        }
                    }
                }
            }
            Status.ERROR -> {
                for (it in fragment.adapter.items()) {
                    if (it.id() == item.id()) {
                        val selectedItem = fragment.adapter.selectedItem()
                        if (selectedItem?.id() == it.id()) {
                            fragment.updateHdState()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
