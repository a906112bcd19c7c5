package com.alvaza.editor.maker.module.aiart.bean.response

import com.alvaza.editor.maker.data.model.PageInfo

/**
 * @Description: ai art inspiration list info
 */
data class InspirationsPageList<T>(
    var inspirations: List<T> = ArrayList(),
    var pagination: PageInfo = PageInfo()
)
