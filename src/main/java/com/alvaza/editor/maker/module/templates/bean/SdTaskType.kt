/*
 * Task kinds whose toString returns the string value rather than the constant name.
 */
package com.alvaza.editor.maker.module.templates.bean

enum class SdTaskType constructor(val value: String) {
  TXT2IMG("txt2img"), IMG2IMG("img2img"), TEMPLATE("tpl_img2img"), VIDEO_TEMPLATE("deforum2video"), HD_PICTURE(
    "hd"
  );

  override fun toString(): String {
    return value
  }
}
