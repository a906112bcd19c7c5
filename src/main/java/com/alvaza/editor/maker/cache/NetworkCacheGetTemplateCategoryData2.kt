/*
 * Reads the cached template categories on the IO dispatcher under one fixed key.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getTemplateCategoryData2() : MutableList<TemplateCategoryResponse>{
    return withContext(Dispatchers.IO) {
        // This key takes no parameter, unlike the for-you key, so every caller reads the same
        // slot.
        comiteturenimipsum_2.deregionesde("file_key__template_category_cache", ArrayList(), TemplateCategoryResponse::class.java)
    }
}
