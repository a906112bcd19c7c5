/*
 * Turns each emitted folder list into the pager's tabs. A face-photo tab is added when a gallery
 * scan result is cached, and a material tab when the model picture directory holds files. After
 * these comes one tab per folder, in emitted order. The new list replaces the adapter's contents.
 */
package com.alvaza.editor.maker.module.media

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.module.media.bean.MediaFolder
import com.alvaza.editor.maker.module.templates.adapter.MediaPageBean as TabItem
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector
import melravik.StorageDirs

class MediaFolderCollector(private val activity: MediaActivity) : FlowCollector<List<MediaFolder>> {

    override suspend fun emit(data: List<MediaFolder>) {
        val tabs = ArrayList<TabItem>()
        if (!AppCache.galleryScanResult.isEmpty()) {
            tabs.add(TabItem(activity.getString(R.string.face_photo), true))
        }
        // The returned list is not used here
        NetworkCache.getModelPicture()
        // listFiles returns null when the directory is missing or unreadable, which counts as
        // empty here.
        val files = StorageDirs.modelPictureDir().listFiles()
        if (files != null && files.size > 0) {
            tabs.add(TabItem(activity.getString(R.string.material), isModelPicture = true))
        }
        tabs.addAll(data.map { TabItem(it.name) })
        activity.adapter.submitList(tabs)
        if (tabs.isEmpty().not()) {
            // Keeps every page alive offscreen; it is skipped for an empty list because ViewPager2
            // rejects a limit of 0.
            activity.binding.viewPager.setOffscreenPageLimit(tabs.size)
        }
    }
}
