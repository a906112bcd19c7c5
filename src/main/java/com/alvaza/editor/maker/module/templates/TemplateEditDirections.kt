/*
 * Supplies the argument-free navigation action toward the template edit destination; the class
 * cannot be instantiated.
 */
package com.alvaza.editor.maker.module.templates

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

class TemplateEditDirections private constructor() {
  companion object {
    fun actionTemplateEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionTemplateEditFragment)
  }
}
