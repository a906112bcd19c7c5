/*
 * Builds the tab list for the media pager from a list of scanned folders and submits it to the
 * fragment's adapter. Up to two special tabs come first, in fixed order: face photo when the
 * gallery scan cache is non-empty, then material when the model picture directory holds files. One
 * tab per folder follows, named after the folder.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.module.media.bean.MediaFolder
import com.alvaza.editor.maker.module.templates.adapter.MediaPageBean as FolderTabItem
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector
import melravik.StorageDirs

/**
 * Coleta a lista de pastas e atualiza o adapter.
 */
class FolderListCollector(
    private val fragment: MediaSelectorFragment
) : FlowCollector<List<MediaFolder>> {
    override suspend fun emit(value: List<MediaFolder>) {
        val folders = mutableListOf<FolderTabItem>()
        if (AppCache.galleryScanResult.isNotEmpty()) {
            folders.add(
                FolderTabItem(
                    fragment.getString(R.string.face_photo),
                    isFacePhoto = true
                )
            )
        }
        // O resultado não é usado aqui.
        NetworkCache.getModelPicture()
        // listFiles() can return null, and isNullOrEmpty treats that like an empty directory, so
        // the material tab is skipped.
        if (!StorageDirs.modelPictureDir().listFiles().isNullOrEmpty()) {
            folders.add(
                FolderTabItem(
                    fragment.getString(R.string.material),
                    isModelPicture = true
                )
            )
        }
        // For example, a non-empty scan, no model files and the folders Camera and Download give
        // the tabs face photo, Camera and Download, for a size of 3.
        folders.addAll(value.map { folder -> FolderTabItem(folder.name) })
        fragment.pagerAdapter.submitMedia(folders)
        if (folders.isNotEmpty()) {
            // The offscreen limit equals the tab count. For an empty list it is not set, and the
            // previous limit stays.
            fragment.binding.viewPager.setOffscreenPageLimit(folders.size)
        }
    }
}
