/*
 * Checks that `BaseActivity`, given a subclass that inflates the splash binding, makes the
 * binding's root the content view. It also checks that `initView` and then `initData` run only
 * after that.
 */
package com.alvaza.editor.maker.base.base

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import com.candycut.video.editor.R
import elnerel.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseActivityTest {

    class SplashLayoutActivity : BaseActivity<ActivitySplashBinding>() {
        val calls = mutableListOf<String>()
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before `super.onCreate`, so the binding inflates under the app
            // theme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)
        /**
         * Records whether the root is already attached when `initView` runs. "initView:true"
         * therefore shows that the content view was set first.
         */
        override fun initView() { calls += "initView:" + (binding.root.parent != null) }
        override fun initData() { calls += "initData" }
    }

    @Test
    fun activityShowsItsBindingLayoutBeforeInitViewAndInitData() {
        val activity = Robolectric.buildActivity(SplashLayoutActivity::class.java).setup().get()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        // `assertSame` requires the very instance the binding holds, not an equal view.
        assertSame(activity.binding.root, content.getChildAt(0))
        assertSame(activity.binding.splashAnim, activity.findViewById(R.id.splash_anim))
        assertEquals(listOf("initView:true", "initData"), activity.calls)
    }
}
