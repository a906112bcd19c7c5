/*
 * Supplies the argument-free navigation action to the template process destination, the same
 * action id TemplateDirections offers.
 */
package com.alvaza.editor.maker.module.templates

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

class TemplateProcessDirections private constructor() {
  companion object {
    fun actionTemplateProcessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionTemplateProcessFragment)
  }
}
