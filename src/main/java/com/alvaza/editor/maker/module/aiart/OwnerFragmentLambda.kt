/*
 * Producer that always returns the one fragment it was built with.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment

class OwnerFragmentLambda(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
