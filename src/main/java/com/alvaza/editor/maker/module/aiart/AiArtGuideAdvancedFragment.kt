/*
 * Provides a guide page whose binding comes from solesantequod_2.deregionesde; its view, data and
 * listener hooks are empty, so it only shows its layout.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.ViewGroup
import com.alvaza.editor.maker.base.base.BaseFragment
import elnerel.solesantequod_2

class AiArtGuideAdvancedFragment : BaseFragment<solesantequod_2>() {
    companion object {
        fun newInstance() = AiArtGuideAdvancedFragment()
    }

    /**
     * The container argument is not passed on.
     */
    override fun inflateBinding(container: ViewGroup?): solesantequod_2 {
        return solesantequod_2.deregionesde(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
