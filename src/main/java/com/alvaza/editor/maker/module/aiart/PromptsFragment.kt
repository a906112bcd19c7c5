/*
 * Shows prompt words as selectable items and mirrors their selection into a view model shared with
 * the host activity. The words arrive through the arguments built by newInstance. initView
 * inflates one item per word into flexBox and updates the view model on each click. initData
 * collects the selected prompts and re-marks every item, so changes made elsewhere through the
 * same view model show up here too.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.candycut.video.editor.R
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.module.aiart.viewmodel.PromptInputViewModel
import elnerel.simiserain_2
import elnerel.PromptItemBinding
import kotlinx.coroutines.launch

class PromptsFragment : BaseFragment<simiserain_2>() {
    companion object {
        fun newInstance(prompts: List<String>): PromptsFragment {
            val fragment = PromptsFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one read back by the prompts property.
                putStringArray("promptsKey", prompts.toTypedArray())
            }
            return fragment
        }
    }

    /**
     * Missing arguments give an empty array, so no items are added.
     */
    private val prompts by lazy { arguments?.getStringArray("promptsKey") ?: emptyArray() }

    private val viewModel: PromptInputViewModel by activityViewModels()

    override fun createBinding(container: ViewGroup?): simiserain_2 {
        return simiserain_2.deregionesde(layoutInflater, container, false)
    }

    override fun initView() {
        prompts.forEach { word ->
            val prompt = PromptItemBinding.inflate(LayoutInflater.from(requireContext()), binding.flexBox, false)
            val promptText = prompt.text
            // Marks words already chosen before this view was built.
            val isSelected = viewModel.selectedPrompts.value.contains(word)
            promptText.text = word
            prompt.root.isSelected = isSelected
            prompt.root.setOnClickListener {
                if (prompt.root.isSelected) {
                    // indexOf gives the first match, or -1 if the word is no longer in the list;
                    // either value goes to removePrompt.
                    val position = viewModel.selectedPrompts.value.indexOf(word)
                    viewModel.removePrompt(position, word)
                    prompt.root.isSelected = false
                } else {
                    viewModel.addPrompt(word)
                    prompt.root.isSelected = true
                }
            }
            binding.flexBox.addView(prompt.root)
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keep each prompt item's selection in sync with the selected prompts
                viewModel.selectedPrompts.collect { selected ->
                    binding.flexBox.children.forEach {
                        val promptText = it.findViewById<TextView>(R.id.text)
                        // Items are matched by their displayed text, so two items with the same
                        // word always get the same selection state.
                        it.isSelected = selected.contains(promptText.text.toString())
                    }
                }
            }
        }
    }
}
