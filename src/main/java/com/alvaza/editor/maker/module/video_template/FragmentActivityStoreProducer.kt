/*
 * Yields the host activity's ViewModelStore, letting a fragment share ViewModels with its
 * activity; requireActivity throws if the fragment is detached.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
