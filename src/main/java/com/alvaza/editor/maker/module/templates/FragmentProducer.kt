/*
 * Wraps one Fragment so every call returns that same instance.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : (() -> Fragment) {

    override fun invoke(): Fragment {
        return fragment
    }
}
