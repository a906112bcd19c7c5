/*
 * Returns a fragment-result listener that stores the bundle's gender and skin keys on
 * editorViewModel. It then calls regenerate() at once, or, for non-VIP users past the tpl2img
 * quota, from the LimitUseDialog's dismiss callback.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle

import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.LimitUseDialog

internal fun TemplateEditorFragment.limitResultListener(): (String, Bundle) -> Unit = { _, bundle ->
    val genderKey = bundle.getString("genderKey", null)
    val skinKey = bundle.getString("skinKey", null)
    editorViewModel.setGender(genderKey)
    editorViewModel.setSkin(skinKey)
    if (!VipInfoManager.getInstance().isVip() && QuotaChecker.isTpl2imgLimitReached()
    ) {
        LimitUseDialog.newInstance("ad_scenes_tpl_limit_count", "")
            .apply {
                setDismissCallback { regenerate() }
                show(childFragmentManager, null)
            }
    } else {
        regenerate()
    }
}
