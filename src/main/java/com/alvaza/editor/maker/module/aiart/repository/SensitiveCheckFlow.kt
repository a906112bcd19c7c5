/*
 * Runs one remote sensitive-word check and emits a single state: success with the result, or an
 * error with no data after printing the stack trace.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.DataState
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import kotlinx.coroutines.flow.FlowCollector
import request.SensitiveCheckParams

/**
 * 敏感词检查逻辑（一次性 Flow 封装）。
 */
private suspend fun FlowCollector<DataState<SensitiveCheckResult>>.sensitiveCheckFlow(params: SensitiveCheckParams) {
    runCatching { AiArtRepository.remoteDataSource.checkSensitive(params) }.onSuccess { emit(DataState.success(it)) }.onFailure { e ->
        e.printStackTrace()
        emit(DataState.error(e, null))
    }
}
