package com.alvaza.editor.maker.module.templates.repository

import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.http.HttpManager
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.util.toData
import pritefen.TemplateFilter

class TemplateRemoteDataSource {

    /**
     * Each call goes straight to the network with no caching here.
     */
    suspend fun fetchTemplateCategory() =
        HttpManager.apiService().fetchTemplateCategory(RequestContent.category()).toData()
    
    /**
     * Filter and page are packed into one request body built by RequestContent.
     */
    suspend fun fetchTemplateList(filter: TemplateFilter, page: Page) =
        HttpManager.apiService().fetchTemplateList(RequestContent.templateList(filter, page)).toData()

}
