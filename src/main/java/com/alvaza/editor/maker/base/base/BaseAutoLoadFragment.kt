/*
 * Base fragment that creates its view binding and calls initView and initData each time its view
 * is created. loadData runs from onViewCreated only once per fragment instance.
 */
package com.alvaza.editor.maker.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseAutoLoadFragment<T : ViewBinding> : com.bribeza.base.base.BaseFragment() {
    /**
     * The flag is held only in memory. loadData runs again when the fragment is recreated, but not
     * when only its view is rebuilt.
     */
    private var firstLoad: Boolean = true
    lateinit var binding: T

    abstract fun createBinding(container: ViewGroup?): T

    abstract fun initView()
    abstract fun initData()
    abstract fun loadData()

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoad()
    }
}
