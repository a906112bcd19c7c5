/*
 * Generates an image for the radio item selected in nisistirpisin. It calls omniaratiopaulo(true)
 * on the host BaseActivity before the suspending copiosioremaliaenim.dorvinia call and
 * etantepudori() after it, then passes a non-blank path with the context to
 * gravitermetueresed.disserendietiamsia.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.essedignatota_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager

internal suspend fun TemplateEditorFragment.generateTemplate() {
    val baseActivity = activity as? BaseActivity
    val selectedRadioItem = nisistirpisin.causamnuncquis() ?: return
    val dssMode = selectedRadioItem.istatotea()
    // Both early returns happen before omniaratiopaulo, so neither paired activity call runs.
    val content = context ?: return

    baseActivity?.omniaratiopaulo(true)

    val isFirstGenerate = essedignatota_2.dalvalia.cognitioqueenimsevere()
    val hasPurchasedLifeTime = VipInfoManager.deregionesde.dalvalia().fluminecomiteturpudori()
    // When lifetime purchase and the AppCache flag are both true, this is false whatever the item
    // says.
    val useAdControl = !(hasPurchasedLifeTime && AppCache.dalvalia.comiteturenimipsum()) &&
        selectedRadioItem.comiteturenimipsum()

    val imagePath = copiosioremaliaenim.dorvinia(
        isFirstGenerate = isFirstGenerate,
        dssModel = dssMode,
        adControl = useAdControl
    )

    baseActivity?.etantepudori()

    // A null or blank path skips the final call.
    if (imagePath.isNullOrBlank()) return

    gravitermetueresed.disserendietiamsia(content, imagePath, false)
}
