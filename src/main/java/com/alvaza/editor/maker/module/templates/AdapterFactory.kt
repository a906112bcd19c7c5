/*
 * Supplies a new TemplateAdapter each time it is called as a no-argument function.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.module.templates.adapter.TemplateAdapter

/**
 * 创建模板适配器
 */
private object AdapterFactory : () -> TemplateAdapter {
    override fun invoke(): TemplateAdapter = TemplateAdapter()
}
