/*
 * Extension helpers that classify a template by its tplType string and pick which cover image to
 * show.
 */
@file:JvmName("AiTemplateResponseKt")

package com.alvaza.editor.maker.module.templates.bean.response

import android.app.ActivityManager
import com.blankj.utilcode.util.Utils

fun AiTemplateResponse.isFaceTemplate(): Boolean {
  return this.tplType == "sd-roop"
}

fun AiTemplateResponse.isVideoTemplate(): Boolean {
  return this.tplType == "deforum2video"
}

fun AiTemplateResponse.isNormalTemplate(): Boolean {
  return this.tplType == "normal"
}

fun AiTemplateResponse.getTemplateCover(): String {
	// Shows the lighter coverPreview on a low-memory device, otherwise coverWebp.
	return if (Utils.getApp().getSystemService(ActivityManager::class.java).isLowRamDevice) coverPreview else coverWebp
}


/**
 * Maps the template kind to a category label. A null or unrecognised tplType falls to the else
 * branch and gives an empty string.
 */
val AiTemplateResponse.reportCategory: String
	get() {
		return when {
			this.isFaceTemplate() -> {
				"face_tpl"
			}
			this.isVideoTemplate() -> {
				"video_tpl"
			}
			this.isNormalTemplate() -> {
				"ai_tpl"
			}

			else -> ""
		}
	}
