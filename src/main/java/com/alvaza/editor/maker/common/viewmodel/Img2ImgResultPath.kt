/*
 * Loads the source image at the radio's size, saves it to path with the radio's width-to-height
 * ratio and returns path, or returns the original path when no bitmap comes back.
 */
package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.util.ImageUtils
import java.io.File

suspend fun newImg2ImgResultPath(
  file: File,
  localMedia: LocalMedia,
  radio: RadioItem,
  path: String
): String {
  file.createNewFile()
  return ImageUtils.loadCachedBitmap(localMedia.originPath, radio.w, radio.h)?.get()?.let { bitmap ->
    val ratio = radio.w.toDouble() / radio.h
    ImageUtils.saveBitmap(bitmap, ratio, output = path)
    path
  } ?: localMedia.originPath
}
