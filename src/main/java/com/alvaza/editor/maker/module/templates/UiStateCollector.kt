/*
 * Maps each non-null UiState onto the fragment's views: reedit tips, template info, HD and
 * watermark indicators, and the save, regenerate and reedit controls.
 */
package com.alvaza.editor.maker.module.templates

import android.view.View

import androidx.core.view.isVisible

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager

import ralvavel.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<UiState?> {

    override suspend fun emit(value: UiState?) {
        // A null state is skipped, leaving views as the previous emission set them.
        val state = value ?: return
        with(fragment) {
            // This collector only shows the tips; nothing here hides them on a later non-reedit
            // state.
            if (state.isReedit()) {
                binding.reeditTips.show()
            }
            if (state.template() != null) {
                showTemplateInfo()
            } else {
                hideTemplateInfo()
            }
            binding.hdIndicator.visibility = if (state.isHd()) View.VISIBLE else View.GONE
            updateHeader()
            binding.saveCover.isVisible = state.isReedit()
            applyUiState(state)
            binding.hdPicture.isVisible = !state.isHd() && !state.isReedit()
            binding.lightingAnim.isVisible = !state.isHd() && !state.isReedit()
            // Outside editMode 0, regenerate and reedit visibility is left unchanged.
            if ((requireActivity() as TemplateEditorActivity).editMode() == 0) {
                binding.regenerate.isVisible = !state.isReedit()
                binding.reedit.isVisible = !state.isReedit()
            }
            // For a VIP with watermarkEnabled, the group hides whatever the state says; otherwise
            // hasWatermark decides.
            if (VipInfoManager.getInstance().isVip() && AppCache.watermarkEnabled()) {
                binding.watermarkGroup.visibility = View.GONE
            } else {
                binding.watermarkGroup.visibility = if (state.hasWatermark()) View.VISIBLE else View.GONE
            }
        }
    }
}
