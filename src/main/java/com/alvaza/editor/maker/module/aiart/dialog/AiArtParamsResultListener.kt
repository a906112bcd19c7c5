/*
 * Reads the parameter screen's result bundle and pushes each value into the dialog's view model,
 * so the image, mode and generation settings are all updated in one pass.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.os.Bundle
import android.os.Parcelable
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia

internal class AiArtParamsResultListener(
    private val dialog: AiArtGenerateDialog
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, data: Bundle) {
        // A missing or differently typed entry yields null, which is still passed to setLocalMedia
        // below, unlike radioItem.
        val localMedia = data.getParcelable<Parcelable>("localMedia") as? LocalMedia
        val radioItem = data.getSerializable("radioItem") as? RadioItem
        // Missing numeric keys read as 0.0 or 0 from the Bundle, never null, so these setters
        // always receive a value.
        val denoisingStrength = data.getDouble("denosingStrength")
        val cfgScale = data.getDouble("cfgScale")
        val samplingSteps = data.getInt("samplingSteps")
        val negativePrompt = data.getString("negativePrompt") ?: ""
        
        // 更新 ViewModel
        if (radioItem != null) dialog.viewModel().setRadioItem(radioItem)
        dialog.viewModel().setLocalMedia(localMedia)
        dialog.viewModel().setDenoisingStrength(denoisingStrength)
        dialog.viewModel().setCfgScale(cfgScale)
        dialog.viewModel().setSamplingSteps(samplingSteps)
        dialog.viewModel().setNegativePrompt(negativePrompt)

    }
}
