/*
 * Callback that opens the mysterious reward dialog with the new-user flag fixed at construction.
 */
package com.alvaza.editor.maker.module.aiart

internal class MysteriousRewardAction(
  private val fragment: AiArtFragment,
  private val isNewUser: Boolean,
) : Function0<Unit> {
  override fun invoke() {
    fragment.showMysteriousRewardDialog(isNewUser)
  }
}
