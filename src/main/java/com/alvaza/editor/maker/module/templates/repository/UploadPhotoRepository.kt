package com.alvaza.editor.maker.module.templates.repository

import com.alvaza.editor.maker.http.ApiProvider
import com.alvaza.editor.maker.http.PhotoServiceHolder
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.templates.bean.response.UploadPhotoUrlResponse
import com.alvaza.editor.maker.util.HttpResultUtil
import pritefen.UploadRequest
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse

class UploadPhotoRepository {
    suspend fun getUploadPhotoUrl(request: UploadRequest): UploadPhotoUrlResponse =
        ApiProvider.uploadApi().requestUploadUrl(RequestContent.create(request)).let {
            HttpResultUtil.unwrap(it)
        }

    suspend fun uploadPhotoSuspend(
        uploadUrl: String,
        photoPath: String
    ): Boolean = PhotoServiceHolder.photoService().uploadPhoto(uploadUrl, File(photoPath).asRequestBody())
        .awaitResponse()
        .isSuccessful
}
