/*
 * Lets a ListAdapter or AsyncListDiffer update template rows in place. The id decides which old
 * and new entries are the same template, and equals decides whether that template's row must be
 * rebound.
 */
package com.alvaza.editor.maker.module.templates.adapter

import androidx.recyclerview.widget.DiffUtil
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse

/**
 * Templates are the same item when their ids match, and unchanged when all their fields match.
 */
class AiTemplateDiffCallback : DiffUtil.ItemCallback<AiTemplateResponse>() {
    override fun areItemsTheSame(oldItem: AiTemplateResponse, newItem: AiTemplateResponse) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AiTemplateResponse, newItem: AiTemplateResponse) = oldItem == newItem
}
