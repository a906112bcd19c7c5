/*
 * Keeps the prompt tabs in step with the view model. Whenever the selected prompts, recommended
 * categories or inspiration list change, it rebuilds the tab data. Once the adapter has applied
 * that data, it shows on each tab how many of its prompts are selected. The inspiration group,
 * when not empty, comes before the recommended categories.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import android.widget.TextView
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.combine
import kotlin.math.min

/**
 * 监听选中的提示词与推荐提示词，组装数据到 Tab 中，并更新选中数量。
 */
internal suspend fun PromptInputActivity.observePrompts() {
    combine(
        viewModel.prompts,
        viewModel.sdPrompts,
        viewModel.originPrompts
    ) { prompts, recommend, inspiration ->
        val list = mutableListOf<SdPromptResponse>()
        if (inspiration.isNotEmpty()) {
            list.add(SdPromptResponse(getString(R.string.inspiration), inspiration.toMutableList(), true))
        }
        // A null data list adds nothing, so the tabs may hold only inspiration or nothing.
        recommend.data?.let { list.addAll(it) }
        prompts to list
    }
        .collect { (prompts: List<String>, recommendInspiration: List<SdPromptResponse>) ->
            adapter.submitList(recommendInspiration) {
                binding.viewPager.offscreenPageLimit = 1000
                binding.viewPager.post {
                    // The smaller of the two sizes bounds the loop, so a tab count lagging the
                    // list cannot index past either; e.g. 5 groups and 3 tabs update 3.
                    val pageSize = min(recommendInspiration.size, binding.tabLayout.tabCount)

                    for (position in 0 until pageSize) {
                        val customView = binding.tabLayout.getTabAt(position)?.customView
                        // For example, group prompts [a, b, c] with selection [b, c, x] give 2, so
                        // the badge shows "2"; zero hides it.
                        val count = recommendInspiration[position].prompts.count { prompt -> prompts.contains(prompt) }
                        val promptCountView = customView?.findViewById<TextView>(R.id.promptCount)
                        promptCountView?.visibility = if (count > 0) View.VISIBLE else View.GONE
                        promptCountView?.text = count.toString()
                    }
                }
            }
        }
}
