/*
 * Reads the cached prompt list on the IO dispatcher and returns it as a read-only List.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getSdPromptList2(): List<SdPromptResponse> {
    return withContext(Dispatchers.IO) {
        // The declared List type keeps callers from adding to the list.
        comiteturenimipsum_2
            .deregionesde("file_key_sd_prompts", ArrayList(), SdPromptResponse::class.java)
    }
}
