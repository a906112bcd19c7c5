/*
 * Writes a one-shot flag, a counter, a boolean, a string and a suspended list through `AppCache`,
 * then calls `CacheUtils.init` again. All values must read back after that re-initialisation.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.runBlocking
import milaro.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppCacheTest {

    @Before
    fun setUp() = CacheUtils.init(RuntimeEnvironment.getApplication())

    @Test
    fun countersFlagsAndListsSurviveANewStore() {
        // The flag is true only on its first consumption; the same call after re-init must give
        // false.
        assertTrue(AppCache.consumeHomeTemplateGuide())
        // Adds 2 to whatever is stored, so the later `assertEquals(2, …)` relies on the count
        // starting at 0 in this test.
        AppCache.aiGenerateCount = AppCache.aiGenerateCount + 2
        AppCache.autoRemoveWatermark = true
        AppCache.lastSdTaskId = "task-9"
        // The list setter and getter are suspending, hence `runBlocking`.
        runBlocking { AppCache.setPromptHistoryList(listOf(PromptHistory("cat", "a cat"))) }

        CacheUtils.init(RuntimeEnvironment.getApplication())

        assertFalse(AppCache.consumeHomeTemplateGuide())
        assertEquals(2, AppCache.aiGenerateCount)
        assertTrue(AppCache.autoRemoveWatermark)
        assertEquals("task-9", AppCache.lastSdTaskId)
        assertEquals(listOf(PromptHistory("cat", "a cat")), runBlocking { AppCache.getPromptHistoryList() })
    }
}
