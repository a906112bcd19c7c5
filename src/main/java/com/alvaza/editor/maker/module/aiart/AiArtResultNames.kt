/*
 * Gives short names to the result screen's binding, its pictures, the inspiration preview dialog,
 * the app cache and the generate view model, each a direct read, write or forward. Two pairs read
 * the very same view: reeditButton and reedit, and exportButton and actionButton. A listener set
 * through one name therefore replaces one set through the other. Only the two cache helpers have
 * behavior of their own: they keep boolean flags in PrefUtil under fixed keys.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.bean.AiArtPicture
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.candycut.video.editor.R
import elnerel.iampedibuset_2
import milaro.PrefUtil

/* The result screen's views (fragment_ai_art_result), pictures and settings under the names it uses. */

internal val iampedibuset_2.blurBackground get() = cognitioqueenimsevere
internal val iampedibuset_2.loadingMask get() = quasicognitioquedefinitio
internal val iampedibuset_2.close get() = istatotea
internal val iampedibuset_2.watermarkTip get() = comiteturenimipsum
internal val iampedibuset_2.copyPromptButton get() = enimiustuset
internal val iampedibuset_2.cover get() = constitutacomiteturcausam
internal val iampedibuset_2.hdLoadingContainer get() = causamnuncquis
internal val iampedibuset_2.imageLoadFailed get() = torvedex
internal val iampedibuset_2.loading get() = integritasdisserendinisi
internal val iampedibuset_2.moreInspirationRecyclerView get() = esttesteregiones
internal val iampedibuset_2.x1Button get() = cymelio
internal val iampedibuset_2.hdButton get() = essedignatota
internal val iampedibuset_2.hd3Button get() = concurrentanteinquit
internal val iampedibuset_2.progressBar get() = dorvinia
internal val iampedibuset_2.progressText get() = primaseista
internal val iampedibuset_2.reeditButton get() = adphysicismaria
internal val iampedibuset_2.reeditTips get() = cumaliaante
internal val iampedibuset_2.resultRecyclerView get() = testevacuitatemratio
internal val iampedibuset_2.exportButton get() = enimflumineidem
internal val iampedibuset_2.share get() = cumantesi
internal val iampedibuset_2.watermarkButton get() = permulcetestnunc
/**
 * Looked up with findViewById on every access rather than held by the binding, so keep it in a
 * local when it is used repeatedly. The id must be inside this binding's root.
 */
internal val iampedibuset_2.loadingTips: View get() = root.findViewById(R.id.hdProcessingText)

/** A picture's key (its 1x url), its url at a multiple (1x when that one is missing) and its HD urls. */
internal fun AiArtPicture.id(): String = picture1x
internal fun AiArtPicture.url(multiple: Int?): String = pictureForLevel(multiple)
internal fun AiArtPicture.hd2Url(): String = picture2x
internal fun AiArtPicture.hd3Url(): String = picture3x
internal fun AiArtPicture.hasWatermark(): Boolean = watermarkEnable

internal fun AiArtListInspirationPreviewDialog.setOnApplyListener(listener: (AiArtInspiration) -> Unit) =
    setOnInspirationSelectedListener(listener)

/** The result screen's settings of the AI art flow. */
private const val KEY_PENDING_RESULT = "sp_key_home_ai_art_pending_result"
private const val KEY_REEDIT_TIPS_SHOWN = "sp_key_home_ai_art_reedit_tips_shown"

internal fun AppCache.setPendingResult(pending: Boolean) = PrefUtil.put(KEY_PENDING_RESULT, pending)

/** 1: the re-edit tip is still to be shown (once); 2: it was shown. */
internal fun AppCache.reeditTipsMode(): Int {
    // Reading the mode also records it. The first call finds no flag, writes true and returns 1,
    // and every later call returns 2. Call it once per decision: a second call on the same screen
    // already gets 2, and the tip would not show.
    val shown = PrefUtil.getBoolean(KEY_REEDIT_TIPS_SHOWN, false)
    if (!shown) PrefUtil.put(KEY_REEDIT_TIPS_SHOWN, true)
    return if (shown) 2 else 1
}

/**
 * These write the same fields as the setters in AiArtGenerateNames, but the three tuning values
 * here take non-null numbers, so clear them through the nullable setters there.
 */
internal fun AiArtGenerateViewModel.setPrompt(value: String) { prompt = value }
internal fun AiArtGenerateViewModel.setCustomPrompt(value: String) { customPrompt = value }
internal fun AiArtGenerateViewModel.setSelectedPrompt(value: String) { selectedPrompt = value }
internal fun AiArtGenerateViewModel.setSelectedStyleId(value: String) { selectedStyleId = value }
internal fun AiArtGenerateViewModel.setRadioItem(value: RadioItem) { selectedStyle = value }
internal fun AiArtGenerateViewModel.setStyleId(value: String) { styleId = value }
internal fun AiArtGenerateViewModel.setMedia(value: LocalMedia?) { localMedia = value }
internal fun AiArtGenerateViewModel.setNegativePrompt(value: String) { negativePrompt = value }
internal fun AiArtGenerateViewModel.setDenoisingStrength(value: Double) { denoisingStrength = value }
internal fun AiArtGenerateViewModel.setCfgScale(value: Double) { cfgScale = value }
internal fun AiArtGenerateViewModel.setSamplingSteps(value: Int) { samplingSteps = value }

internal val iampedibuset_2.reedit get() = adphysicismaria
internal val iampedibuset_2.sizeText get() = metuereregemgraviter
internal val iampedibuset_2.saveSuccessContainer get() = eodemresetiamsi
internal val iampedibuset_2.actionButton get() = enimflumineidem
