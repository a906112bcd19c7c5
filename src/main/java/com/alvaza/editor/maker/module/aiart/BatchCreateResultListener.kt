/*
 * Handles the result bundle of a batch-create dialog by branching on one int: 1 starts a single
 * generation on the fragment behind a text-to-image quota check, and 2 opens the purchase screen
 * through the fragment's edit launcher.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.view.dialog.LimitUseDialog

class BatchCreateResultListener(
    private val fragment: AiArtResultFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        // A missing key yields -1, and any value other than 1 or 2 is ignored.
        when (data.getInt("BatchCreateDialogResultKey", -1)) {
            1 -> {
                if (QuotaChecker.isTxt2imgLimitReached()) {
                    val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count", "")
                    // When the limit is reached, generation still starts, but only after the limit
                    // dialog is dismissed.
                    dialog.setDismissCallback {
                        fragment.startGeneration(1)
                    }
                    dialog.show(fragment.childFragmentManager, null)
                } else {
                    fragment.startGeneration(1)
                }
            }

            2 -> {
                fragment.editLauncher.launch(PurchaseActivity.createIntent(fragment.requireContext(), "img2img_batch_recreate"))
            }
        }
    }
}
