/*
 * Reads a cached list of for-you template responses on the IO dispatcher, with one cache slot per
 * parameter string.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getForYouTemplateCategoryData2(params: String): MutableList<AiTemplateResponse> {
    return withContext(Dispatchers.IO) {
        // The key has no separator, so params "7" reads "file_key__template_for_you_cache7".
        comiteturenimipsum_2
            .deregionesde("file_key__template_for_you_cache" + params, ArrayList(), AiTemplateResponse::class.java)
    }
}
