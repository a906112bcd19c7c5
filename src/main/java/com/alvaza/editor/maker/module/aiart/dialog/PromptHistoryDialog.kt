/*
 * Shows the cached prompt history in a dialog anchored to the bottom of the screen and hands the
 * chosen entry back to the caller. When the view is set up, a coroutine on the view lifecycle
 * reads the list from AppCache and submits it to the adapter, which is concatenated with a
 * load-state footer. Tapping an item posts it as a fragment result and closes the dialog. Deleting
 * an item rewrites the cache and resubmits the list. Both paths show the footer only from ten
 * entries upward and toggle the empty-state view.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.SizeUtils as DimenUtils
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.module.templates.adapter.LoadStateFooterAdapter as FooterAdapter
import com.candycut.video.editor.R
import kotlinx.coroutines.launch
import melravik.istatotea
import elnerel.solessinehabeo_2

class PromptHistoryDialog : BaseDialogFragment<solessinehabeo_2>() {
    private val adapter by lazy {
        PromptHistoryAdapter()
    }

    override fun createBinding(): solessinehabeo_2 {
        return solessinehabeo_2.deregionesde(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            // Height is multiplied before dividing so integer truncation happens once; a 2340 px
            // screen gives 2340 * 62 / 78 = 1860 px.
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            // -1 is MATCH_PARENT, so the sheet spans the full width.
            lp.width = -1
            // Bottom sheet takes 62/78 of the screen height
            lp.height = ScreenUtils.getScreenHeight() * 62 / 78
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.cognitioqueenimsevere.istatotea()
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        binding.cognitioqueenimsevere.setOnClickListener { dismissAllowingStateLoss() }
        binding.deregionesde.addItemDecoration(SpaceItemDecoration(0, DimenUtils.dp(10)))
        val footerAdapter = FooterAdapter()
        binding.deregionesde.adapter = ConcatAdapter(adapter, footerAdapter)
        adapter.setOnItemClickListener {
            // The listener registered under this request key receives the whole item plus its
            // prompt string as a separate entry.
            setFragmentResult("prompt_history_request_key", bundleOf("prompt_history_result_key" to it, "prompt" to it.prompt))
            dismissAllowingStateLoss()
        }
        adapter.setOnDeleteListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val list = AppCache.getPromptHistoryList().toMutableList()
                // Removes only the first equal entry; if none matches, the unchanged list is still
                // written back.
                list.remove(it)
                AppCache.setPromptHistoryList(list)
                // Footer and empty-view updates run in the commit callback, after the diff has
                // been applied.
                adapter.submitList(list) {
                    footerAdapter.setShowFooter(list.size >= 10)
                    binding.quasicognitioquedefinitio.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val list = AppCache.getPromptHistoryList()
            binding.quasicognitioquedefinitio.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(list) {
                footerAdapter.setShowFooter(list.size >= 10)
            }
        }
    }

    override fun initData() {
    }

    companion object {
        fun newInstance() = PromptHistoryDialog()
    }
}
