/*
 * Returns the fragment it was built with, so ViewModels default to being owned and scoped by that
 * fragment.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$6`(
    private val `$this_viewModels`: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return `$this_viewModels`
    }

}
