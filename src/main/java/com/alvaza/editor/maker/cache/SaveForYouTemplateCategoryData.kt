/*
 * Hands a list of template responses to disserendietiamsia under a key made from a fixed prefix
 * and the caller's params.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse

/**
 * The key is plain concatenation, so params "abc" gives "file_key__template_for_you_cache" +
 * "abc", making one key per params value.
 */
suspend fun saveForYouTemplateCategoryData2(params: String, data: List<AiTemplateResponse>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia(
        "file_key__template_for_you_cache" + params,
        data
    )
