/*
 * Keeps the batch counter text and the plus and minus icons in step with the view model's batch
 * count.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.candycut.video.editor.R

internal suspend fun AiArtGenerateDialog.observeBatchCount() {
    viewModel().batchCount().collect { batchCount ->
        binding.countText.setText(batchCount.toString())
        // Icons turn grey at the bounds: plus at 4 or more, minus at 1 or less.
        binding.addButton.setImageResource(
            if (batchCount >= 4) R.drawable.neo_ic_btn_add_grey else R.drawable.neo_ic_btn_add,
        )
        binding.reduceButton.setImageResource(
            if (batchCount > 1) R.drawable.neo_ic_batch_reduce else R.drawable.neo_ic_batch_reduce_grey,
        )
    }
}
