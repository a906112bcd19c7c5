/*
 * Describes one media pager page: its name and which special page it is.
 */
package com.alvaza.editor.maker.module.templates.adapter

data class MediaPageBean(
    val name: String = "",
    val isFacePhoto: Boolean = false,
    val isModelPicture: Boolean = false,
)
