/*
 * Writes values through comiteturenimipsum_2, calls CacheUtils.init again, then reads the values
 * back. sp_ keys are expected in the key_value_cache SharedPreferences, and file_ keys as files
 * under filesDir/key_value_cache. setUp runs constitutacomiteturcausam before each test.
 */
package milaro

import android.content.Context
import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CacheUtilsTest {
    /**
     * Every property has a default, so Kotlin also gives Item a no-argument constructor.
     */
    data class Item(val name: String = "", val count: Int = 0)

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = comiteturenimipsum_2.constitutacomiteturcausam(app)

    @Test
    fun spAndFileKeysReadBackAfterANewStore() {
        assertTrue(comiteturenimipsum_2.disserendietiamsia("sp_key_count", 7))
        assertTrue(comiteturenimipsum_2.disserendietiamsia("file_key_items", listOf(Item("a", 1), Item("b", 2))))
        /**
         * init runs after the writes, so every read below comes after a new init.
         */
        CacheUtils.init(app)

        assertEquals(7, comiteturenimipsum_2.istatotea("sp_key_count", 0))
        assertEquals(listOf(Item("a", 1), Item("b", 2)),
            comiteturenimipsum_2.deregionesde("file_key_items", emptyList<Item>(), Item::class.java))
        assertTrue(CacheUtils.contains("sp_key_count"))
        assertTrue(File(app.filesDir, "key_value_cache/file_key_items").isFile)
        assertFalse(CacheUtils.contains("file_key_none"))
        assertEquals("dflt", comiteturenimipsum_2.enimiustuset("sp_key_none", "dflt"))
    }

    @Test
    fun encryptedValuesAreStoredUnreadableAndReadBack() {
        assertTrue(comiteturenimipsum_2.fluminecomiteturpudori("file_key_secret", Item("secret-name", 3), true))
        assertTrue(comiteturenimipsum_2.fluminecomiteturpudori("sp_key_secret", "hidden-text", true))
        CacheUtils.init(app)

        // Neither the stored file nor the preference text may contain the plain values, yet the
        // reads below must return them unchanged.
        assertFalse(File(app.filesDir, "key_value_cache/file_key_secret").readText().contains("secret-name"))
        val prefs = app.getSharedPreferences("key_value_cache", Context.MODE_PRIVATE)
        assertFalse(prefs.getString("sp_key_secret", "")!!.contains("hidden-text"))
        assertEquals(Item("secret-name", 3), comiteturenimipsum_2.deregionesde("file_key_secret", null, Item::class.java))
        assertEquals("hidden-text", comiteturenimipsum_2.enimiustuset("sp_key_secret", ""))
    }

    @Test
    fun removeClearsAKeyAndAKeyWithoutPrefixIsRefused() {
        comiteturenimipsum_2.disserendietiamsia("sp_iap_notify_status", true)
        comiteturenimipsum_2.dalvalia("sp_iap_notify_status")
        assertFalse(comiteturenimipsum_2.quasicognitioquedefinitio("sp_iap_notify_status", false))
        // A key with neither prefix reads back as null, and writing one throws. runCatching
        // catches the throw so the test can assert it.
        assertNull(comiteturenimipsum_2.deregionesde("other_key", null, String::class.java))
        assertTrue(runCatching { comiteturenimipsum_2.disserendietiamsia("other_key", 1) }.isFailure)
    }
}
