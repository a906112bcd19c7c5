/*
 * Combines three of the dialog's view-model flows into a list of tab groups and hands them to the
 * dialog's adapter. Inside the callback passed to updateGroups, it writes into each tab's badge
 * how many of that group's prompts appear in the list from promptsFlow. It reads the dialog's
 * viewModel, adapter and binding, so these must be set before invoke runs.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.View
import android.widget.TextView
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.candycut.video.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * 合并提示词数据，更新分组并刷新各Tab上已选提示词的数量
 */
internal class CollectPromptsSuspendLambda(private val dialog: PromptInputDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after all three flows have emitted once, then again whenever any of
        // them changes.
        combine(dialog.viewModel.promptsFlow, dialog.viewModel.recommendResourceFlow, dialog.viewModel.inspirationFlow) { list, resource, inspirationPrompt ->
            val sdPromptResponses = mutableListOf<SdPromptResponse>()
            if (inspirationPrompt.isNotEmpty()) {
                // A non-empty inspiration list becomes the first group, so tab 0 is inspiration
                // and the resource groups follow; without it, resource groups start at tab 0.
                sdPromptResponses.add(SdPromptResponse(dialog.getString(R.string.inspiration), inspirationPrompt.toMutableList(), true))
            }
            // Null resource data adds no groups.
            resource.data?.let { data -> sdPromptResponses.addAll(data) }
            Pair(list, sdPromptResponses)
        }.collect { (collectPrompts, groups) ->
            dialog.adapter.updateGroups(groups) {
                dialog.binding.viewPager.offscreenPageLimit = 1000
                dialog.binding.viewPager.post {
                    val tabLayout = dialog.binding.tabLayout
                    // Only indexes present in both are updated; for example, 5 groups and 3 tabs
                    // update tabs 0 to 2.
                    val tabCount = minOf(groups.size, tabLayout.tabCount)
                    for (i in 0 until tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        val customView = tab?.customView
                        // Counts the group's prompts that equal any entry in the list; a prompt
                        // listed twice in the group counts twice.
                        val size = groups[i].prompts.count { prompt -> collectPrompts.any { it == prompt } }
                        customView?.findViewById<TextView>(R.id.promptCount)?.let {
                            // A zero count hides the badge.
                            it.visibility = if (size > 0) View.VISIBLE else View.GONE
                            it.text = size.toString()
                        }
                    }
                }
            }
        }
    }
}
