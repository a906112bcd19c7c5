/*
 * Lists FAQ entries from the cloud business config in a RecyclerView. initView attaches the lazily
 * created FaqAdapter and initData submits the config's faq list to it.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.ViewGroup
import rallevik.CloudConfigManager
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.module.aiart.adapter.FaqAdapter
import elnerel.FragmentAiArtGuideFaqBinding

class AiArtGuideFAQFragment : BaseFragment<FragmentAiArtGuideFaqBinding>() {
    /**
     * Local alias so this fragment reaches faqRecycler as recyclerView.
     */
    private val FragmentAiArtGuideFaqBinding.recyclerView get() = faqRecycler
    companion object {
        fun newInstance() = AiArtGuideFAQFragment()
    }

    private val adapter by lazy {
        FaqAdapter()
    }

    override fun inflateBinding(container: ViewGroup?): FragmentAiArtGuideFaqBinding {
        return FragmentAiArtGuideFaqBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // Read once whenever initData runs; later config changes are not picked up here.
        val data = CloudConfigManager.getInstance().businessConfig.faq
        adapter.submitFaqs(data)
    }

    override fun initListener() {

    }

}
