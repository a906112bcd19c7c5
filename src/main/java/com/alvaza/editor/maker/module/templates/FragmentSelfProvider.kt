/*
 * Returns the same fragment it was built with, each time it is invoked.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentSelfProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
