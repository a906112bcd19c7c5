/*
 * Local implementation of HomeDataSource, passed to HomeRepository alongside the remote one.
 */
package com.alvaza.editor.maker.module.home.repository

import com.alvaza.editor.maker.module.home.bean.ModelPictureResponse

class HomeLocalDataSource : HomeDataSource {
    override suspend fun fetchModelPicture(): ModelPictureResponse {
        TODO("Not yet implemented")
    }
}
