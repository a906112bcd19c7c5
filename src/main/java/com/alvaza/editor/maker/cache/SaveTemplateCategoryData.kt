/*
 * Forwards the template category list to disserendietiamsia under a single fixed key.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse

/**
 * This function suspends, so callers need a coroutine; the Boolean is whatever that call returns.
 */
suspend fun saveTemplateCategoryData2(data: List<TemplateCategoryResponse>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia("file_key__template_category_cache", data)
