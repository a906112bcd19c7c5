/*
 * Checks TplLabelLogger.log through the lines that ShadowLog records under the Analytics tag. The
 * log is cleared before each test, so only that test's call is read. A blank label gives no line
 * at all.
 */
package dortara

import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EventLoggerTest {

    private fun analyticsLines() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Before
    fun setUp() = ShadowLog.clear()

    @Test
    fun templateLabelEventReachesFirebaseWithItsParameters() {
        TplLabelLogger.log(1, 2, "tag7")

        // single fails on zero lines as well as on more than one.
        val line = analyticsLines().single()
        assertTrue(line, line.startsWith("ud_tpl_label_info "))
        listOf("action=1", "type=2", "content_tag_id=tag7").forEach { assertTrue(line, line.contains(it)) }
    }

    @Test
    fun blankTemplateLabelIsNotLogged() {
        TplLabelLogger.log(1, 2, " ")
        assertEquals(emptyList<String>(), analyticsLines())
    }
}
