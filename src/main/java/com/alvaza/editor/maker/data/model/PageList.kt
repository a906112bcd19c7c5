/*
 * Pairs one page of items with the pagination metadata that describes it.
 */
package com.alvaza.editor.maker.data.model

data class PageList<T>(
    var list: List<T> = mutableListOf(),
    var pagination: PageInfo = PageInfo()
)
