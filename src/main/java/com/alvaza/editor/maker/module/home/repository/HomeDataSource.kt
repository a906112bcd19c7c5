/*
 * Contract shared by the local and remote sources that suspend to supply both picture lists.
 */
package com.alvaza.editor.maker.module.home.repository

import com.alvaza.editor.maker.module.home.bean.ModelPictureResponse

interface HomeDataSource {
    suspend fun fetchModelPicture(): ModelPictureResponse
}
