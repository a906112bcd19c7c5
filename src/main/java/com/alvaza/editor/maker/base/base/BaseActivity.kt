/*
 * Base activity that turns onCreate into a fixed order of hooks over a view binding and owns a
 * loading popup. Subclasses must override createBinding or inflateBinding, because the default
 * inflateBinding throws NotImplementedError.
 */
package com.alvaza.editor.maker.base.base

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.android.gma.gma
import com.google.android.excon.c
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T : ViewBinding> : com.bribeza.base.base.BaseActivity() {
    lateinit var binding: T
    open fun createBinding(): T = inflateBinding()
    open fun onPreCreate() { }
    open fun initView() = initUI()
    abstract fun initData()

    /** The names some screens use for binding, createBinding and initView, and their listener set-up. */
    val mBinding: T get() = binding
    open fun inflateBinding(): T = throw NotImplementedError("createBinding")
    open fun initUI() {}
    open fun initListener() {}

    /**
     * The popup is built on the first showLoading or hideLoading call, so calling hideLoading
     * first builds it only to dismiss it.
     */
    private val loading by lazy { LoadingPopup(this) }

    open fun hideLoading() {
        loading.dismiss()
    }

    fun showLoading(backPressEnable: Boolean) {
        loading.show(backPressEnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       c.b(this)
        gma.Start(this)
        super.onCreate(savedInstanceState)
        onPreCreate()

        //状态栏文字图标设置为深色
        window?.let {
            ViewCompat.getWindowInsetsController(it.decorView)?.isAppearanceLightStatusBars = true
        }

        // Content draws behind the transparent status bar, so layouts must apply the status-bar
        // inset themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        // binding is set only here, so reading binding or mBinding in onPreCreate throws
        // UninitializedPropertyAccessException.
        binding = createBinding()
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }
}
