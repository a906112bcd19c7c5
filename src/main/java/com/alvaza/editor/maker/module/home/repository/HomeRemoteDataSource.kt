/*
 * Loads the picture lists over the network by sending a body from RequestContent.create to the
 * AiArtClient service's getModelPictures and returning whatever requireData extracts from that
 * reply.
 */
package com.alvaza.editor.maker.module.home.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.home.bean.ModelPictureResponse
import com.alvaza.editor.maker.util.requireData

class HomeRemoteDataSource : HomeDataSource {
    override suspend fun fetchModelPicture(): ModelPictureResponse {
        val params = RequestContent.create()
        val response = AiArtClient.service.getModelPictures(params)
        return response.requireData()
    }
}
