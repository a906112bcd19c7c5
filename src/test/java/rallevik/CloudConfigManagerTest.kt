/*
 * Checks that CloudConfigManager fetches the business config once, encoded, and then serves it
 * from storage until its stored update time is more than 24 hours old. Calls are counted from a
 * baseline taken after the start-up setup, since that setup may already have sent some.
 */
package rallevik

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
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
class CloudConfigManagerTest {

    /**
     * Filters a copy of the recorded calls, keeping only /api/cloud/business.
     */
    private fun businessCalls(server: standin.StandInServer) = server.calls.toList().filter { it.path == "/api/cloud/business" }

    @Test
    fun businessConfigIsFetchedEncodedOnceAndReadFromTheCacheFor24Hours() {
        val server = StandIn.start()
        // What the application sets up at its start.
        Utils.init(RuntimeEnvironment.getApplication())
        milaro.comiteturenimipsum_2.constitutacomiteturcausam(RuntimeEnvironment.getApplication())
        val before = businessCalls(server).size
        val manager = CloudConfigManager.getInstance()

        manager.loadBusinessConfig()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.businessConfig.txt2imgLimit == 3) break
            Thread.sleep(10)
        }
        // The data file's limit (3, not the default 2) came back through the decoded answer.
        assertEquals(3, manager.businessConfig.txt2imgLimit)
        assertEquals(before + 1, businessCalls(server).size)
        assertTrue(businessCalls(server).last().encoded)

        // Within 24 hours the stored config is used and nothing is asked.
        manager.loadBusinessConfig()
        // There is nothing to wait on here, so 200 ms gives an unwanted request time to arrive
        // before the count.
        Thread.sleep(200)
        assertEquals(before + 1, businessCalls(server).size)

        // A day later it is asked again.
        milaro.comiteturenimipsum_2.disserendietiamsia("file_key_cloud_app_business_update_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1)
        manager.loadBusinessConfig()
        // This loop only waits for the call to be recorded and does not run the main looper.
        for (i in 0 until 300) {
            if (businessCalls(server).size == before + 2) break
            Thread.sleep(10)
        }
        assertEquals(before + 2, businessCalls(server).size)
    }
}
