/*
 * Runs two requests against the StandIn server. One checks that a call through
 * `AiArtClient.service` reaches the server encoded and returns decoded. The other checks that a
 * call with an unknown token clears both user stores and starts home, then sign-in. The `@After`
 * hook runs 150 rounds of about 10 ms each, roughly 1.5 s of real time.
 */
package com.alvaza.editor.maker.http

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.login.SignInActivity
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class AiArtClientTest {

    /** The start asks for the cloud configs; their answers come back on the main looper. */
    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    @Test
    fun aRequestGoesOutEncodedAndItsAnswerComesBackDecoded() {
        val server = StandIn.start()
        // The benefit is keyed by "did:" plus the `did` from `RequestContent.create()`. This
        // relies on each `create()` call giving the same `did` as the request below.
        server.map<com.google.gson.JsonObject>("benefits")["did:" + RequestContent.create()["did"]] =
            com.google.gson.JsonObject().apply { addProperty("video_times", 4); addProperty("image_times", 9) }

        // `data!!` throws if the answer carries no data.
        val benefit = runBlocking { AiArtClient.service.getUserBenefit(RequestContent.create()) }.data!!

        assertEquals(4L, benefit.videoTimes)
        assertEquals(9L, benefit.imageTimes)
        // Takes the latest call to that path, so earlier calls to it in the same run do not
        // matter.
        assertTrue(server.calls.last { it.path == "/client_api/user/benefit" }.encoded)
    }

    @Test
    fun anExpiredTokenLogsTheUserOutAndOpensSignInOverHome() {
        StandIn.start()
        // A session the server no longer knows.
        BaseAuthManager.saveUser(User().apply { uid = "u-gone"; token = "expired" })
        // The session is saved in both `BaseAuthManager` and `AppCache`, and the assertions check
        // that both are cleared.
        AppCache.saveLoginUserInfo(SignInResponse(uid = "u-gone", token = "expired"))

        // The callback is empty; the outcome is observed through the user stores and the
        // activities started.
        UserManager.syncUserBenefitWithServer { }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String>()
        // Up to 300 rounds of roughly 10 ms, about 3 s of real time, stopping as soon as two
        // starts are seen. Fewer starts make the final `assertEquals` fail.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            app.nextStartedActivity?.let { started += it.component!!.className }
            if (started.size == 2) break
            Thread.sleep(10)
        }

        assertNull(BaseAuthManager.currentUser())
        assertEquals("", AppCache.loginUserInfo().uid)
        // nextStartedActivity hands out the latest start first: sign-in was started after home.
        assertEquals(listOf(SignInActivity::class.java.name, HomeActivity::class.java.name), started)
    }
}
