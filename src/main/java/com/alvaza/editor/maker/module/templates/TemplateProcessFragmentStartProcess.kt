/*
 * Suspends while a StartProcessCollector consumes a template processing flow, receiving the
 * fragment, the template and the VIP status.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import kotlinx.coroutines.flow.Flow
import ralvavel.SdResult as ProcessResult

suspend fun TemplateProcessFragment.processTemplateFlow(
    flow: Flow<Resource<ProcessResult>>?,
    fragment: TemplateProcessFragment,
    template: AiTemplateResponse
) {
    // VIP status is read once before collecting, so later changes go unseen; a null flow skips
    // collection entirely.
    val isVip = VipInfoManager.getInstance().isVip()
    flow?.collect(StartProcessCollector(fragment, isVip, template))
}
