/*
 * Each call wraps its parameters with RequestContent.create and sends them through
 * AiArtClient.service. Create, HD and check unwrap the reply with requireData, so callers get the
 * payload or an exception. cancelTask ignores the reply and never calls requireData. The class
 * keeps no state, so separate instances behave the same.
 */
package com.alvaza.editor.maker.common.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.aiart.bean.response.NewSDTaskResult
import com.alvaza.editor.maker.module.aiart.bean.response.SDTaskResult
import com.alvaza.editor.maker.util.requireData
import pritefen.CheckSdTaskParams
import pritefen.HDPictureParams
import pritefen.SDTaskParams
import pritefen.SdTaskRequest

/**
 * The SD task calls of the API: create, check, HD and cancel. Each answer goes through the
 * envelope rules of requireData, so a server error comes out as an exception.
 */
class SdTaskRepository {

    /**
     * Both createTask overloads hit the same createSdTask endpoint and differ only in the body
     * type.
     */
    suspend fun createTask(request: SdTaskRequest): NewSDTaskResult =
        AiArtClient.service.createSdTask(RequestContent.create(request)).requireData()

    /** The video template's form of the body (template, kind, ratio, photo, skin and gender). */
    suspend fun createTask(request: SDTaskParams): NewSDTaskResult =
        AiArtClient.service.createSdTask(RequestContent.create(request)).requireData()

    /** Starts an HD copy of the picture at [imageUrl], [multiple] (2 or 3) times its size. */
    suspend fun createHdTask(imageUrl: String, multiple: Int): SDTaskResult =
        AiArtClient.service.getHdSdTask(RequestContent.create(HDPictureParams(imageUrl, multiple))).requireData()

    /**
     * Asks for the task's current result by id. cancelTask sends the same CheckSdTaskParams body
     * to its own endpoint.
     */
    suspend fun fetchTaskResult(taskId: String): SDTaskResult =
        AiArtClient.service.checkSdTask(RequestContent.create(CheckSdTaskParams(taskId))).requireData()

    suspend fun cancelTask(taskId: String) {
        AiArtClient.service.cancelSdTask(RequestContent.create(CheckSdTaskParams(taskId)))
    }
}
