/*
 * Receives AI template responses from a flow and shows their comparison images in the fragment's
 * views. It switches between a split left/right layout and a single image view. Null emissions are
 * ignored, so the previous images stay on screen.
 */
package com.alvaza.editor.maker.module.templates

import android.view.View
import com.alvaza.editor.maker.common.GlideApp
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coleta respostas de templates IA e configura a UI.
 */
class AiTemplateCollector(
    private val fragment: MediaSelectorFragment
) : FlowCollector<AiTemplateResponse?> {
    override suspend fun emit(value: AiTemplateResponse?) {
        if (value != null) {
            // Only the exact string "2" selects the split layout. Any other diffType falls to the
            // single-image branch.
            if (value.diffImg.diffType == "2") {
                fragment.binding.singleImage.visibility = View.GONE
                fragment.binding.splitImage.visibility = View.VISIBLE
                // Each image loads the same URL twice. The thumbnail request, with
                // fragment.imageOptions applied, can show first, and the full request then
                // replaces it in the same view.
                GlideApp.with(fragment).load(value.diffImg.diffImgL)
                    .thumbnail(GlideApp.with(fragment).load(value.diffImg.diffImgL).apply(fragment.imageOptions))
                    .into(fragment.binding.leftImage)
                GlideApp.with(fragment).load(value.diffImg.diffImgR)
                    .thumbnail(GlideApp.with(fragment).load(value.diffImg.diffImgR).apply(fragment.imageOptions))
                    .into(fragment.binding.rightImage)
            } else {
                fragment.binding.singleImage.visibility = View.VISIBLE
                fragment.binding.splitImage.visibility = View.GONE
                // In single mode only diffImgL is loaded, and diffImgR is ignored.
                GlideApp.with(fragment).load(value.diffImg.diffImgL)
                    .thumbnail(GlideApp.with(fragment).load(value.diffImg.diffImgL).apply(fragment.imageOptions))
                    .into(fragment.binding.singleImage)
            }
        }
    }
}
