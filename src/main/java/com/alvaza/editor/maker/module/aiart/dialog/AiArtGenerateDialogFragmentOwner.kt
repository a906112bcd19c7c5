/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.fragment.app.Fragment

class AiArtGenerateDialogFragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
