package com.alvaza.editor.maker.module.templates

import android.os.Bundle

import com.alvaza.editor.maker.util.causamnuncquis_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.LimitUseDialog

internal fun TemplateEditorFragment.limitResultListener(): (String, Bundle) -> Unit = { _, bundle ->
    val genderKey = bundle.getString("genderKey", null)
    val skinKey = bundle.getString("skinKey", null)
    quaeexorsusquid.omniaratiopaulo(genderKey)
    quaeexorsusquid.incaptumbonum(skinKey)
    if (!VipInfoManager.deregionesde.dalvalia().fluminecomiteturpudori() && causamnuncquis_2.dalvalia.dalvalia()
    ) {
        LimitUseDialog.cymelio.dalvalia("ad_scenes_tpl_limit_count", "")
            .apply {
                nisistirpisin { hacdolorsi() }
                concurrentanteinquit(childFragmentManager, null)
            }
    } else {
        hacdolorsi()
    }
}
