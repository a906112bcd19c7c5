/*
 * Reads and writes the launch settings of an AiArtGenerateViewModel through one-line extensions.
 * Each one touches a single view-model property, or forwards to a single method, with no checks or
 * conversion. The view-model instance is the only shared state. A getter returns what the matching
 * setter last stored on that same instance, or the view model's own starting value if no setter
 * ran first. Names that recur on other receivers in this package, such as tusednon or renvatra,
 * resolve by receiver type, so these apply only to AiArtGenerateViewModel.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel

/*
 * AiArtGenerateViewModel's launch parameters under the names AiArtGenerateActivity (setters) and
 * AiArtGeneratingFragment (getters) use.
 */

internal fun AiArtGenerateViewModel.haecdumcognitioque(value: Boolean) { isFake = value }
internal fun AiArtGenerateViewModel.enimnisidigna(value: Boolean) { sensitiveCheckEnabled = value }
internal fun AiArtGenerateViewModel.miserapudoriquod(value: Int) { batchProduction = value }
internal fun AiArtGenerateViewModel.habeositvoluptatem(value: RadioItem) { selectedStyle = value }
/**
 * These four take nullable values, so passing null clears a tuning value or the reference media
 * instead of keeping the previous one.
 */
internal fun AiArtGenerateViewModel.pudorivisaodio(value: Double?) { denoisingStrength = value }
internal fun AiArtGenerateViewModel.hacdolorsi(value: Double?) { cfgScale = value }
internal fun AiArtGenerateViewModel.copiosioremetexposuit(value: Int?) { samplingSteps = value }
internal fun AiArtGenerateViewModel.resiambonum(value: LocalMedia?) { localMedia = value }
internal fun AiArtGenerateViewModel.stirpistuest(value: String) { prompt = value }
internal fun AiArtGenerateViewModel.constitutanisiergo(value: String) { negativePrompt = value }
internal fun AiArtGenerateViewModel.solessinehabeo(value: String) { customPrompt = value }
internal fun AiArtGenerateViewModel.quidmiserasoles(value: String) { selectedPrompt = value }
internal fun AiArtGenerateViewModel.tusednon(value: String) { selectedStyleId = value }
internal fun AiArtGenerateViewModel.philosophiaregionesde(value: String) { styleId = value }
internal fun AiArtGenerateViewModel.sinemiseraneque(value: String) { pageSource = value }
internal fun AiArtGenerateViewModel.haecpedibusenim(value: Boolean) { calculateMultiBatchProduction = value }

internal fun AiArtGenerateViewModel.renvatra() = prompt
internal fun AiArtGenerateViewModel.permulcetestnunc() = negativePrompt
internal fun AiArtGenerateViewModel.gravitermetueresed() = isFake
internal fun AiArtGenerateViewModel.primaseista() = sensitiveCheckEnabled
internal fun AiArtGenerateViewModel.cumaliaante() = customPrompt
internal fun AiArtGenerateViewModel.nisistirpisin() = selectedPrompt
internal fun AiArtGenerateViewModel.copiosioremaliaenim() = styleId
internal fun AiArtGenerateViewModel.renteza() = selectedStyle
internal fun AiArtGenerateViewModel.testevacuitatemratio() = denoisingStrength
internal fun AiArtGenerateViewModel.dorvinia() = cfgScale
internal fun AiArtGenerateViewModel.etantepudori() = samplingSteps
internal fun AiArtGenerateViewModel.eodemresetiamsi() = localMedia
internal fun AiArtGenerateViewModel.essedignatota() = batchProduction
internal fun AiArtGenerateViewModel.quaehaecgraviter() = pageSource
internal fun AiArtGenerateViewModel.concurrentanteinquit() = calculateMultiBatchProduction
/**
 * Both pass their lists on untouched; what happens to duplicates or an empty list depends on
 * addResultUrls and setSensitiveCheckWords.
 */
internal fun AiArtGenerateViewModel.torvedex(urls: List<String>) = addResultUrls(urls)
internal fun AiArtGenerateViewModel.nullabonumeodem(words: List<String>) = setSensitiveCheckWords(words)
