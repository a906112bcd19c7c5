/*
 * Submits each emitted template list to the fragment's adapter. It stops there when the activity's
 * source type is 1 or the cached stage is not 2. Otherwise it waits one second, then calls
 * onLifecycleReady once the fragment is at least resumed.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.alvaza.editor.maker.cache.AppCache
import ralvavel.TemplateItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化数据
 */
private class InitDataCollector(
    private val fragment: TemplateEditorFragment,
) : FlowCollector<List<TemplateItem>> {

    override suspend fun emit(value: List<TemplateItem>) {
        fragment.adapter.submitItems(value)

        val sourceType = (fragment.requireActivity() as TemplateEditorActivity).sourceType()
        if (sourceType == 1) {
            return
        }

        if (AppCache.stage() != 2) {
            return
        }

        // Both this delay and the lifecycle wait suspend emit, so later lists are held back until
        // they finish.
        delay(1000)


        // 只在至少 RESUMED 状态下执行
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            fragment.onLifecycleReady()
        }
    }
}
