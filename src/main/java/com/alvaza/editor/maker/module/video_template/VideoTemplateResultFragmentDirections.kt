/*
 * Wraps the action id actionVideoGenderSelectorFragment in an argument-free NavDirections, so
 * callers can navigate with it without passing any bundle.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

class VideoTemplateResultFragmentDirections {
  companion object {
    fun actionVideoGenderSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionVideoGenderSelectorFragment)
  }
}
