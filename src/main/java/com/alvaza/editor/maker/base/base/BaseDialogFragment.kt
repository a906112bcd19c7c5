/*
 * Base dialog fragment that shows its view binding inside a CustomDialog. The calls come in this
 * order: createBinding in onCreateView, then loadData (by default initView) with the saved state
 * on each onViewCreated, then initData on the first onResume that has a view.
 */
package com.alvaza.editor.maker.base.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import garsaria.CustomDialog
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * The flag is kept per instance and is not saved, so a recreated dialog starts with it set to
     * true again.
     */
    private var firstLoad: Boolean = true
    lateinit var binding: T

    abstract fun createBinding(): T
    open fun initData() = setupData()
    open fun loadData(savedInstanceState: Bundle?) = initView(savedInstanceState)

    /** The names some dialogs use for initData and loadData. */
    open fun setupData() {}
    open fun initView(savedInstanceState: Bundle?) {}

    private fun lazyLoad() {
        if (view != null) {
            if (firstLoad) {
                initData()
                firstLoad = false
            } else if (!shouldReload()) {
                initData()
            }
        }
    }

    protected fun shouldReload(): Boolean {
        return true
    }

    fun showIn(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but the
        // added dialog may then be lost if the activity is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData(savedInstanceState)
    }
}
