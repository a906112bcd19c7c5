/*
 * Pushes each emitted picture list to the result adapter, and shows the re-edit button only while
 * there are fewer than 10 pictures.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import com.alvaza.editor.maker.module.aiart.adapter.setList

suspend fun AiArtResultFragment.observePictures() {
    aiArtViewModel.pictures.collect {
        resultAdapter.setList(it)
        binding.reeditButton.visibility = if (it.size < 10) VISIBLE else GONE
        // At 10 or more pictures a visible tip is hidden, and nothing here shows it again.
        if (binding.reeditTips.isVisible && it.size >= 10) {
            binding.reeditTips.visibility = GONE
        }
    }
}
