/*
 * Wraps the actionAiArtResultFragment id in argument-free NavDirections, for passing to a
 * NavController's navigate call.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.candycut.video.editor.R

public class AiArtResultDirections {
  public companion object {
    public fun actionAiArtResult(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAiArtResultFragment)
  }
}
