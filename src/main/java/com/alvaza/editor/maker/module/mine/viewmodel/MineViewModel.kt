/*
 * Exposes the app-wide export list LiveData held by ExportAiTemplateListLiveData, so every
 * observer shares it. refresh reloads the exported pictures from AppCache and pushes them through
 * that same LiveData.
 */
package com.alvaza.editor.maker.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture

/** The Mine tab's works: the shared export list, read again from the cache on refresh. */
class MineViewModel : ViewModel() {
    val exportList: LiveData<List<ExportedPicture>> = ExportAiTemplateListLiveData.INSTANCE.getLiveData()

    fun refresh() {
        // Assigning value must happen on the main thread, so call refresh from it.
        ExportAiTemplateListLiveData.INSTANCE.getLiveData().value = AppCache.loadExportedPictures()
    }
}
