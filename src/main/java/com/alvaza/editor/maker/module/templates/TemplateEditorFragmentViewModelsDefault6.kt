/*
 * Each invocation returns the same fragment passed to the constructor.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment

class TemplateEditorFragmentViewModelsDefault6(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
