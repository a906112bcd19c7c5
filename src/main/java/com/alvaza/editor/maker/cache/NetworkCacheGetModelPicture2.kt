/*
 * Reads the cached model picture list on the IO dispatcher, so callers must run inside a
 * coroutine.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.home.bean.ModelPicture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getModelPicture2(): MutableList<ModelPicture> {
    return withContext(Dispatchers.IO) {
        // The ModelPicture class sets the element type of the returned list.
        comiteturenimipsum_2.
        deregionesde("file_key_model_picture", ArrayList(), ModelPicture::class.java)
    }
}
