@file:JvmName("AiTemplateResponseKt")

package com.alvaza.editor.maker.module.templates.bean.response

import melravik.istatotea_2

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
	// Shows coverPreview when the istatotea_2 check passes, otherwise coverWebp.
	return if (istatotea_2.dalvalia.cognitioqueenimsevere()) coverPreview else coverWebp
}


val AiTemplateResponse.reportCategory: String
	get() {
		// Templates with a null or unknown tplType report an empty category.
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
