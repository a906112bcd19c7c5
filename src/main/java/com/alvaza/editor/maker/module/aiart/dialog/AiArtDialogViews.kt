/*
 * Renames views of the style, advanced settings, guide and negative prompt dialog bindings, and
 * names the two directions of a RangeMapper. Every entry is a plain read or forward.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import elnerel.DialogAiArtStyleBinding

/* The style dialog's views (dialog_ai_art_style) under the names AiArtStyleDialog uses. */

val DialogAiArtStyleBinding.rvStyle get() = recyclerView
val DialogAiArtStyleBinding.networkSetting get() = networkSettings
val DialogAiArtStyleBinding.guideTarget get() = tips

val elnerel.DialogAdvancedSettingsBinding.cfgScaleGuide get() = cfgScaleTips
val elnerel.DialogAdvancedSettingsBinding.imageSimilarityGuide get() = imageSimilarityTips
val elnerel.DialogAdvancedSettingsBinding.negativePromptGuide get() = negativePromptTips
val elnerel.DialogAdvancedSettingsBinding.samplingStepsGuide get() = samplingStepsTips
val elnerel.DialogAdvancedSettingsBinding.closeButton get() = holder
val elnerel.DialogAdvancedSettingsBinding.saveButton get() = done
val elnerel.DialogAdvancedSettingsBinding.resetButton get() = reset
val elnerel.DialogAdvancedSettingsBinding.photoPreview get() = photo
val elnerel.DialogAdvancedSettingsBinding.radioRecycler get() = ratioRecyclerView
val elnerel.DialogAdvancedSettingsBinding.negativePromptArea get() = negativePromptInputClickView
val elnerel.LayoutGuideImageSimilarityBinding.guideText get() = content

/** The seek bars' value (setting) to progress (bar position) mapping and back. */
internal fun com.alvaza.editor.maker.util.RangeMapper.toProgress(value: Double) = toOutRange(value)
/**
 * toValue goes the opposite way of toProgress on the same mapper, turning a bar position back into
 * a setting. Use one RangeMapper for both directions so a value survives the round trip through
 * the bar.
 */
internal fun com.alvaza.editor.maker.util.RangeMapper.toValue(progress: Double) = toInRange(progress)
val elnerel.DialogNegativePromptBinding.btnConfirm get() = done
