/*
 * Mirrors the view model's batch count into the count label and the add and reduce icons.
 */
package com.alvaza.editor.maker.module.aiart

import com.candycut.video.editor.R

internal suspend fun AiArtFragment.observeSelectedCount() {
    viewModel.batchCount().collect {
        binding.count.text = it.toString()
        // Add greys out from 4 upward; reduce greys out at 1 or below.
        binding.add.setImageResource(if (it >= 4) R.drawable.neo_ic_btn_add_grey else R.drawable.neo_ic_btn_add)
        binding.reduce.setImageResource(if (it > 1) R.drawable.neo_ic_batch_reduce else R.drawable.neo_ic_batch_reduce_grey)
    }
}
