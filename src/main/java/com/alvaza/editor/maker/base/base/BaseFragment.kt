/*
 * Base fragment that builds its view binding and calls initView and initData each time its view is
 * created. It runs loadData, by default initListener, on the first onResume only. Subclasses must
 * override createBinding or inflateBinding, because the default inflateBinding throws.
 */
package com.alvaza.editor.maker.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : com.bribeza.base.base.BaseFragment() {
    private var firstLoad: Boolean = true
    lateinit var binding: T

    open fun createBinding(container: ViewGroup?): T = inflateBinding(container)
    open fun initView() = initUI()
    abstract fun initData()
    open fun loadData() = initListener()

    /** The names some screens use for createBinding, initView and loadData. */
    open fun inflateBinding(container: ViewGroup?): T = throw NotImplementedError("createBinding")
    open fun initUI() {}
    open fun initListener() {}

    private fun lazyLoad() {
        if (view != null && firstLoad) {
            loadData()
            firstLoad = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(container)
        initView()
        initData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    /**
     * Returns true until the first onResume with a view has run loadData, and never returns true
     * again for this instance.
     */
    fun isFirstLoad() = firstLoad
}
