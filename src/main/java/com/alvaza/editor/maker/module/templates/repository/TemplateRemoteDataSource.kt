/*
 * Fetches template categories and filtered, paged template lists from AiArtClient's service,
 * wrapping arguments with RequestContent.create and unwrapping each response through requireData.
 */
package com.alvaza.editor.maker.module.templates.repository

import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.util.requireData
import pritefen.TemplateFilter

class TemplateRemoteDataSource {

    suspend fun fetchTemplateCategory() =
        AiArtClient.service.getTemplateCategories(RequestContent.create()).requireData()
    
    /**
     * Filter and page are packed into a single RequestContent.
     */
    suspend fun fetchTemplateList(filter: TemplateFilter, page: Page) =
        AiArtClient.service.getAiTemplates(RequestContent.create(filter, page)).requireData()

}
