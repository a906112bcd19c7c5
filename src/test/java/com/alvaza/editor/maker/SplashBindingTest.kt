/*
 * Inflates the splash layout under a plain Application, so none of the app's own start code runs.
 * It checks that the logo view has a drawable and sits directly under the binding's root.
 */
package com.alvaza.editor.maker

import android.app.Application
import android.view.LayoutInflater
import elnerel.ActivitySplashBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashBindingTest {
    @Test
    fun splashBindingInflatesItsLayoutAndFindsTheLogo() {
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertNotNull(binding.splashAnim.drawable)
        assertSame(binding.root, binding.splashAnim.parent)
    }
}
