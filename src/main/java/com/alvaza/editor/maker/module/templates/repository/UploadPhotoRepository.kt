/*
 * Has two separate calls: one asks the AI art service for a signed upload URL, and the other sends
 * a local file's bytes to a given URL.
 */
package com.alvaza.editor.maker.module.templates.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.FileClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.templates.bean.response.UploadPhotoUrlResponse
import com.alvaza.editor.maker.util.requireData
import pritefen.UploadRequest
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse

class UploadPhotoRepository {
    suspend fun getUploadPhotoUrl(request: UploadRequest): UploadPhotoUrlResponse =
        AiArtClient.service.getSignedUploadUrl(RequestContent.create(request)).let {
            it.requireData()
        }

    /**
     * The result reflects only the HTTP status: a non-2xx reply gives false, while a network
     * failure throws from awaitResponse.
     */
    suspend fun uploadPhotoSuspend(
        uploadUrl: String,
        photoPath: String
    ): Boolean = FileClient.service.upload(uploadUrl, File(photoPath).asRequestBody())
        .awaitResponse()
        .isSuccessful
}
