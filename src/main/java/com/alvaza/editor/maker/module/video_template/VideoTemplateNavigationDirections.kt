/*
 * Wraps the action id actionVideoTemplateResultFragment in an argument-free NavDirections, so
 * callers navigate without passing a bundle.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

class VideoTemplateNavigationDirections {
  companion object {
    fun actionVideoTemplateResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionVideoTemplateResultFragment)
  }
}
