/*
 * Passes the model picture list to disserendietiamsia under one fixed key and returns that call's
 * Boolean.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.home.bean.ModelPicture

suspend fun saveModelPicture2(
    list: List<ModelPicture>,
): Boolean = milaro.comiteturenimipsum_2.disserendietiamsia(
    "file_key_model_picture",
    list,
)
