/*
 * Keeps one shared LiveData list of exported pictures in step with the copy stored through
 * AppCache. The single INSTANCE creates its LiveData lazily from the cache. Each companion
 * function copies the current list, changes it, saves it back to the cache and then sets it on the
 * LiveData so observers see the result. Adding reads from the cache, while removing and marking as
 * read work from the LiveData's current value.
 */
package com.alvaza.editor.maker.data.model

import androidx.lifecycle.MutableLiveData as cumantesi_2
import com.alvaza.editor.maker.cache.AppCache

enum class ExportAiTemplateListLiveData {
    INSTANCE;

    /**
     * Null until the first getLiveData call creates it.
     */
    private var mutableLiveData: cumantesi_2<List<ExportedPicture>>? = null

    fun getLiveData(): cumantesi_2<List<ExportedPicture>> {
        // Created on first access and seeded with the cached list.
        if (mutableLiveData == null) {
            mutableLiveData = cumantesi_2<List<ExportedPicture>>().also {
                it.value = AppCache.loadExportedPictures()
            }
        }
        return mutableLiveData!!
    }

    companion object {
        fun addExportTemplate(template: ExportedPicture) {
            // The cache is read here, not the LiveData. If it returns null, nothing is added or
            // posted. contains uses data-class equality, so a picture that differs in any field,
            // such as timestamp or isNew, counts as new.
            val list = AppCache.loadExportedPictures()?.toMutableList() ?: return
            if (!list.contains(template)) {
                list.add(template)
                AppCache.saveExportedPictures(list)
                INSTANCE.getLiveData().value = list
            }
        }

        fun remove(uri: String) {
            val list = INSTANCE.getLiveData().value?.toMutableList()
            if (list != null) {
                for ((index, exportedPicture) in list.withIndex()) {
                    val exportUri = exportedPicture.exportUri
                    // Only the first picture whose non-blank exportUri equals uri is removed, so a
                    // blank uri never matches.
                    if (exportUri != null && !exportUri.isBlank() && exportedPicture.exportUri == uri) {
                        list.removeAt(index)
                        break
                    }
                }
            }
            list?.let {
                AppCache.saveExportedPictures(it)
            }
            // If the LiveData held null, nothing is saved and null is set again.
            INSTANCE.getLiveData().value = list
        }

        fun removeByUrl(url: String) {
            val list = INSTANCE.getLiveData().value?.toMutableList()
            if (list != null) {
                for ((index, exportedPicture) in list.withIndex()) {
                    val pictureUrl = exportedPicture.url
                    // Works the same way as remove, but matches on url.
                    if (pictureUrl != null && !pictureUrl.isBlank() && exportedPicture.url == url) {
                        list.removeAt(index)
                        break
                    }
                }
            }
            list?.let {
                AppCache.saveExportedPictures(it)
            }
            INSTANCE.getLiveData().value = list
        }

        fun markReadExportTemplate(template: ExportedPicture) {
            val list = INSTANCE.getLiveData().value?.toMutableList()
            if (list != null) {
                for (picture in list) {
                    val exportUri = picture.exportUri
                    // Each picture is checked by exportUri, then by url. The first picture
                    // matching either has isNew cleared in place, because the copied list holds
                    // the same objects the LiveData already held.
                    if (exportUri != null && !exportUri.isBlank() && picture.exportUri == template.exportUri) {
                        picture.isNew = false
                        break
                    }
                    val url = picture.url
                    if (url != null && !url.isBlank() && picture.url == template.url) {
                        picture.isNew = false
                        break
                    }
                }
            }
            list?.let {
                AppCache.saveExportedPictures(it)
            }
            INSTANCE.getLiveData().value = list
        }
    }
}
