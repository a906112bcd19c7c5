/*
 * Forwards AiArtViewModel's setters and readers under the names the generate dialog and its
 * split-out pieces use, and names the dialog binding's views. Several names reach the same call,
 * so a value written through one is read back through any of them. enimdictapaulo and updatePrompt
 * both set the user input, and pudorivisaodio and applyInspiration both set the current
 * inspiration. haecpedibusenim and promptKeywords both read the sensitive words. The dialog's own
 * view model, handed out by viewModel(), is the state the dialog and its pieces share.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.os.Bundle
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.candycut.video.editor.R
import elnerel.DialogAiArtGenerateBinding

/* AiArtViewModel's members under the names AiArtGenerateDialog calls them by. */

internal fun AiArtViewModel.tusednon(words: Array<String>) = setNsfwWords(words)
internal fun AiArtViewModel.pudorivisaodio(inspiration: AiArtInspiration) = setCurrentInspiration(inspiration)
internal fun AiArtViewModel.enimdictapaulo(input: String?) = setUserInput(input)
internal fun AiArtViewModel.quidmiserasoles(media: LocalMedia?) = setReferenceMedia(media)
/**
 * These nullable forms accept null, so a choice can be cleared.
 */
internal fun AiArtViewModel.solesantequod(ratio: RadioItem?) = setSelectedRadio(ratio)
internal fun AiArtViewModel.stirpistuest(strength: Double?) = setStrength(strength)
internal fun AiArtViewModel.constitutanisiergo(cfgScale: Double?) = setCfgScale(cfgScale)
internal fun AiArtViewModel.habeositvoluptatem(steps: Int?) = setSteps(steps)
internal fun AiArtViewModel.cumexposuitquasi(prompt: String?) = setNegativePrompt(prompt)
internal fun AiArtViewModel.nisistirpisin() = userInput()
internal fun AiArtViewModel.miserapudoriquod() = currentStyle()
internal fun AiArtViewModel.permulcetestnunc() = styles()
internal fun AiArtViewModel.incaptumbonum() = currentInspiration()
internal fun AiArtViewModel.haecpedibusenim() = nsfwWords()
internal fun AiArtViewModel.renvatra() = batchEnabled()
internal fun AiArtViewModel.quaehaecgraviter() = batchCount()
internal fun AiArtViewModel.eodemresetiamsi() = loadStyles()
internal fun AiArtViewModel.nullabonumeodem() = getBatchRemainCount()
internal fun AiArtViewModel.quaeexorsusquid() = referenceMedia()
internal fun AiArtViewModel.dumstirpisnisi() = selectedRadio()
internal fun AiArtViewModel.definitiotuvisa() = getStrength()
internal fun AiArtViewModel.renteza() = getCfgScale()
internal fun AiArtViewModel.gravitermetueresed() = getSteps()
internal fun AiArtViewModel.dolornullaomnia() = negativePrompt()
internal fun AiArtViewModel.essedignatota() = startBatchGenerate()
internal fun AiArtViewModel.solessinehabeo() = clearUserInput()
internal fun AiArtViewModel.etiampudoriquid(style: AiArtStyle) = setCurrentStyle(style)
internal fun AiArtViewModel.paulosensumbarbarorum(isVip: Boolean) = setVip(isVip)

/** The generate dialog's views (dialog_ai_art_generate) under the names it uses. */
internal val DialogAiArtGenerateBinding.advancedSettings get() = selectPhoto
/**
 * These two are found with findViewById on each access and not held by the binding, so the ids
 * must exist under root.
 */
internal val DialogAiArtGenerateBinding.batchProduction: android.view.View get() = root.findViewById(R.id.batchProduction)
internal val DialogAiArtGenerateBinding.clearPrompt: android.view.View get() = root.findViewById(R.id.clearPrompt)
/**
 * shouldGenerate is the generate view itself, not a flag.
 */
internal val DialogAiArtGenerateBinding.shouldGenerate get() = generate
internal val DialogAiArtGenerateBinding.historyIcon get() = promptHistoryIcon
internal val DialogAiArtGenerateBinding.historyText get() = promptHistoryText
internal val DialogAiArtGenerateBinding.promptEdit get() = etPrompt
internal val DialogAiArtGenerateBinding.selectPhotoText get() = selectPhotoTips

/** The sensitive-words collector's name for showSensitiveWords. */
internal fun AiArtGenerateDialog.showWords(words: List<String>) = showSensitiveWords(words)

/* The names the generate dialog's split-out pieces use. */
internal fun AiArtGenerateDialog.viewModel(): AiArtViewModel = viewModel
internal fun AiArtViewModel.promptKeywords() = nsfwWords()
internal fun AiArtViewModel.updatePrompt(input: String) = setUserInput(input)
internal fun AiArtViewModel.applyInspiration(inspiration: AiArtInspiration) = setCurrentInspiration(inspiration)
internal val DialogAiArtGenerateBinding.countText get() = count
internal val DialogAiArtGenerateBinding.addButton get() = add
internal val DialogAiArtGenerateBinding.reduceButton get() = reduce
/**
 * These reach the same setters as solesantequod, quidmiserasoles, stirpistuest and
 * habeositvoluptatem above. Only setLocalMedia still accepts null here.
 */
internal fun AiArtViewModel.setRadioItem(ratio: RadioItem) = setSelectedRadio(ratio)
internal fun AiArtViewModel.setLocalMedia(media: LocalMedia?) = setReferenceMedia(media)
internal fun AiArtViewModel.setDenoisingStrength(strength: Double) = setStrength(strength)
internal fun AiArtViewModel.setSamplingSteps(steps: Int) = setSteps(steps)
