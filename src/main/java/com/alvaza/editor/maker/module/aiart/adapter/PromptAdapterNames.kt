/*
 * Both aliases name PromptsFragmentAdapter. The items getter reads currentList, while the items
 * setter and appendList each submit the given list as the full content, with an empty commit
 * callback.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse

/* The prompt tag pager (PromptsFragmentAdapter) under the names the prompt editors use. */

typealias PromptPagerAdapter = PromptsFragmentAdapter
typealias PromptTabAdapter = PromptsFragmentAdapter

/** The tags shown, one page each; setting them replaces the pages. */
var PromptsFragmentAdapter.items: List<SdPromptResponse>
    get() = currentList()
    set(value) = submitList(value) {}

fun PromptsFragmentAdapter.appendList(list: List<SdPromptResponse>) = submitList(list) {}
