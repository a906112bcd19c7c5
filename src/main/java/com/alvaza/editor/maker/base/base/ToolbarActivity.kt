/*
 * Base activity that wraps every subclass screen in a shared frame with an app bar, back button
 * and title. onCreate inflates the frame, and the setContentView overrides place subclass content
 * inside its content wrapper instead of replacing the whole window. Subclasses must call
 * setContentView and setTitle only after super.onCreate, because the wrapper and the title view
 * are assigned in initViews.
 */
package com.alvaza.editor.maker.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat

import com.blankj.utilcode.util.BarUtils
import com.candycut.video.editor.R
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.bribeza.base.base.BaseActivity

import melravik.addScaleClick

open class ToolbarActivity : BaseActivity() {

    private var contentWrapper: ViewGroup? = null
    private lateinit var appBar: ConstraintLayout
    private lateinit var backButton: ImageView
    private lateinit var titleView: YoloTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls super directly, because this class's own overrides would try to put the frame
        // inside contentWrapper, which does not exist yet.
        super.setContentView(R.layout.activity_toolbar_base)
        initViews()
    }

    private fun initViews() {
        // Lets content draw behind the transparent status bar. The app bar then gets a top margin
        // equal to the status bar height, so it stays clear of it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        contentWrapper = super.findViewById(R.id.content_wrapper_view) as ViewGroup
        appBar = super.findViewById(R.id.cl_app_bar)
        backButton = super.findViewById(R.id.back)
        titleView = super.findViewById(R.id.title)

        backButton.addScaleClick()
        BarUtils.addMarginTopEqualStatusBarHeight(appBar)

        backButton.setOnClickListener { finish() }
    }

    /**
     * Searches the whole window, so ids from the frame and from the subclass layout are both
     * found.
     */
    override fun <T : View?> findViewById(id: Int): T? {
        return window.findViewById(id)
    }

    /**
     * Inflates into the wrapper with attachToRoot true, so the subclass layout sits below the app
     * bar.
     */
    override fun setContentView(layoutResId: Int) {
        LayoutInflater.from(this).inflate(layoutResId, contentWrapper, true)
    }

    override fun setContentView(view: View?) {
        contentWrapper?.addView(view)
    }

    override fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
