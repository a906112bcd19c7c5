/*
 * Lets DiffUtil match inspirations across list updates. Items with equal styleId keep their row,
 * and any difference found by equals redraws that row.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

/** The same style id is the same inspiration; full equality decides whether it changed. */
class AiArtInspirationDiffCallback : DiffUtil.ItemCallback<AiArtInspiration>() {
    override fun areItemsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean =
        oldItem.styleId == newItem.styleId

    override fun areContentsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean =
        oldItem == newItem
}
