/*
 * Serves the template category list from NetworkCache and, on each save, records the current time
 * in AppCache before writing the list.
 */
package com.alvaza.editor.maker.module.templates.repository

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse

class TemplateLocalDataSource {

    suspend fun getTemplateCategoryCache(): List<TemplateCategoryResponse> {
        // A null cache result becomes an empty list, so callers never get null.
        return NetworkCache.getTemplateCategoryData() ?: emptyList()
    }

    suspend fun cacheTemplateCategory(categoryList: List<TemplateCategoryResponse>) {
        // Set before the save, so the timestamp changes even if saving then throws.
        AppCache.lastTemplateCategoryRequestTimestamp = System.currentTimeMillis()
        NetworkCache.saveTemplateCategoryData(categoryList)
    }
}
