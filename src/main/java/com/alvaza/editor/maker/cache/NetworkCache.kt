/*
 * Saves a list of SdPromptResponse items under the fixed key "file_key_sd_prompts", always running
 * the store call on the IO dispatcher.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SdPromptStore {

    /**
     * Suspends the caller until the store call finishes, then returns its Boolean result
     * unchanged.
     */
    suspend fun setSdPromptList(list: List<SdPromptResponse>): Boolean = withContext(Dispatchers.IO) {
        comiteturenimipsum_2.disserendietiamsia("file_key_sd_prompts", list)
    }
}
