/*
 * Wraps the actionRegenerate id in argument-free NavDirections that a NavController can navigate
 * with.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

public class RegenerateDirections {
  public companion object {
    public fun actionRegenerate(): NavDirections = ActionOnlyNavDirections(R.id.actionRegenerate)
  }
}
