/*
 * Copies generation settings from a fragment result bundle into the AiArtFragment view model, one
 * setter per value, all run in the same call.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import android.os.Parcelable
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia

internal class GenerationParamsResultListener(private val fragment: AiArtFragment) :
  (String, Bundle) -> Unit {
  override fun invoke(requestKey: String, bundle: Bundle) {
    val localMedia = bundle.getParcelable<Parcelable>("localMedia") as? LocalMedia
    val radioItem = bundle.getSerializable("radioItem") as? RadioItem
    // Missing numeric keys read as 0.0 or 0 and are still passed on, replacing earlier values.
    val denoisingStrength = bundle.getDouble("denosingStrength")
    val cfgScale = bundle.getDouble("cfgScale")
    val samplingSteps = bundle.getInt("samplingSteps")
    val negativePrompt = bundle.getString("negativePrompt")
    // A missing radio item keeps the current selection, while null media is still passed to
    // setReferenceMedia.
    if (radioItem != null) fragment.viewModel.setSelectedRadio(radioItem)
    fragment.viewModel.setReferenceMedia(localMedia)
    fragment.viewModel.setStrength(denoisingStrength)
    fragment.viewModel.setCfgScale(cfgScale)
    fragment.viewModel.setSteps(samplingSteps)
    fragment.viewModel.setNegativePrompt(negativePrompt ?: "")
  }
}
