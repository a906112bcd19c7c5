/*
 * Provides a guide page whose view, data and listener hooks are empty, so it shows only its
 * inflated layout.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.ViewGroup
import com.alvaza.editor.maker.base.base.BaseFragment
import elnerel.AiArtGuidePrimaryBinding

class AiArtGuidePrimaryFragment : BaseFragment<AiArtGuidePrimaryBinding>() {
    companion object {
        fun newInstance() = AiArtGuidePrimaryFragment()
    }

    /**
     * The container argument is not used, so the binding is inflated without a parent.
     */
    override fun inflateBinding(container: ViewGroup?): AiArtGuidePrimaryBinding {
        return AiArtGuidePrimaryBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
