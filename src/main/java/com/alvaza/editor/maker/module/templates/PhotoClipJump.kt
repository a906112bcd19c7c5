/*
 * After the clip bitmap for a picked file loads, its bounds become the clip view model's source
 * size and ratio, and the fragment then navigates to the photo-clip screen.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.util.PackageUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.FragmentNavigation

private suspend fun MediaSelectorFragment.jumpToPhotoClipAfterLoad(path: String, radioItem: RadioItem) {
    // The bitmap is loaded off the caller's context; the result is applied back on it.
    val wrf = withContext(Dispatchers.cognitioqueenimsevere()) {
        loadClipBitmap(
            path,
            radioItem
        )
    }
    // If the load result or its get() is null, nothing is set and no navigation occurs.
    wrf?.get()?.let { bounds ->
        clipViewModel.setSourceBitmap(File(path), bounds)
        // The ratio label is the unreduced width:height, e.g. bounds of 1080 by 1920 give
        // "1080:1920".
        clipViewModel.setRatio(
            RadioItem(
                "${bounds.width}:${bounds.height}",
                bounds.width,
                bounds.height
            )
        )
        PackageUtil.navigate(
            FragmentNavigation.navController(this@jumpToPhotoClipAfterLoad),
            MediaSelectorDirections.toPhotoClip()
        )
    }
}
