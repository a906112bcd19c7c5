/*
 * Wraps a fragment in a function that returns that very fragment on each call.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment): () ->Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
