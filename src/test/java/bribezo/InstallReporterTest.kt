/*
 * Starts the local server from StandIn.start() and sets up the utilities and the key-value store
 * the way the application's start does. It then sends one install report and pumps the main looper
 * until the request is no longer in flight. Two things are checked: that the server received the
 * encoded request with the chosen info source, and that the cv counter flag changed from false to
 * true.
 */
package bribezo

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.installl.bean.InstallParamsRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class InstallReporterTest {

    private fun gateOpen() = milaro.comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_common_request_cv_counter", false)

    @Test
    fun aSuccessfulInstallReportOpensTheCvCounterGate() {
        val server = StandIn.start()
        // What the application sets up at its start.
        Utils.init(RuntimeEnvironment.getApplication())
        milaro.comiteturenimipsum_2.constitutacomiteturcausam(RuntimeEnvironment.getApplication())
        // The gate must be closed before the report, so the later true can only come from the
        // report.
        assertFalse(gateOpen())

        InstallReporter.reportInstall(InstallParamsRequest().apply { mInfoSource = "gp" })
        // Up to 300 rounds that each run the queued main-thread work and then sleep 10 ms, about
        // three seconds in all. The loop ends early once requestInFlight turns false.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!InstallReporter.requestInFlight) break
            Thread.sleep(10)
        }
        assertTrue(server.calls.any { it.path == "/api/install" && it.encoded && it.body.get("info_source").asString == "gp" })
        assertTrue(gateOpen())
    }
}
