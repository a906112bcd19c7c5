/*
 * Holds the cutout and model picture lists, each empty when absent.
 */
package com.alvaza.editor.maker.module.home.bean

data class ModelPictureResponse(
    val cutout: List<ModelPicture> = emptyList(),
    val model: List<ModelPicture> = emptyList(),
)
