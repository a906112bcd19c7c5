package com.alvaza.editor.maker.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : com.bribeza.base.base.BaseFragment() {
    private var firstLoad: Boolean = true
    lateinit var binding: T

    abstract fun createBinding(container: ViewGroup?): T
    abstract fun initView()
    abstract fun initData()
    abstract fun loadData()

    /**
     * loadData runs once, on the first onResume that has a view. initView and initData run again
     * on every onCreateView.
     */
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
     * This stays true until that first resume has called loadData.
     */
    fun isFirstLoad() = firstLoad
}
