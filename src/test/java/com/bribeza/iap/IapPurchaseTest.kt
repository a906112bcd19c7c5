/*
 * Runs the app's in-app purchase flow against the server that StandIn.start() returns. setUp
 * brings up utilcode and the IAP initializer before every test, and tearDown clears any VIP state
 * the server recorded. Purchases are pushed straight into IapManager through TestBilling, which
 * also swaps in the billing client. Results are read from an IapPayListener that records only
 * connection failures and verification results. Server traffic is checked by counting the recorded
 * calls against a baseline, since start-up work may already have sent some.
 */
package com.bribeza.iap

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.BaseApplication
import androidx.startup.AppInitializer
import com.bribeza.iap.initializer.YoloIapInitializer
import com.bribeza.iap.listener.IapListener
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandIn
import standin.StandInServer
import standin.VipEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class IapPurchaseTest {

    private lateinit var server: StandInServer

    /** What a paywall's pay listener hears. */
    private class Outcome : IapPayListener() {
        var connectionFailed = false
        var verifyResult: Int? = null

        override fun onGPConnectionFailure(productType: String, productId: String) {
            connectionFailed = true
        }

        override fun onServerVerifyPurchase(result: Int, msg: String, verifyRequest: VerifySubRequest?, detail: ProductDetails?, productType: String) {
            verifyResult = result
        }
    }

    @Before
    fun setUp() {
        server = StandIn.start()
        // What the app's start does: utilcode, then the IAP initializer (androidx.startup).
        Utils.init(RuntimeEnvironment.getApplication())
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(YoloIapInitializer::class.java)
    }

    @After
    fun tearDown() = VipEndpoints.forgetVip(server)

    /**
     * Counts only the /pay/gp calls whose body carries this iap_token, so calls made for other
     * tokens are left out.
     */
    private fun payCalls(token: String) = server.calls.count { it.path == "/pay/gp" && it.body.get("iap_token").asString == token }

    @Test
    fun paywallProductsComeFromTheServerConfigAfterTheBundledOne() {
        // cachedConfig is private to IapConfigManager, so it is reached by reflection. Setting it
        // to null makes the next getPurchaseConfig stop using the in-memory value.
        val cachedConfig = IapConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
        // Before any config is stored the bundled one (iap_purchase_config.json) is used.
        cachedConfig.set(IapConfigManager, null)
        milaro.CacheUtils.remove("sp_iap_purchase_config_data")
        val bundled = IapConfigManager.getPurchaseConfig().purchasePageBean.default.purchaseList
        assertEquals(listOf("vip_weekly", "vip_yearly"), bundled.map { it.productId })

        var fetched: PurchaseConfigResponse? = null
        IapConfigManager.addListener(IapListener { fetched = it[0] })
        // Force fetch is on for this one request only and goes off at once, so the second
        // requestConfig below is held to the eight-hour rule.
        IapConfigManager.setForceFetch(true)
        IapConfigManager.requestConfig(RuntimeEnvironment.getApplication())
        IapConfigManager.setForceFetch(false)
        assertTrue(TestBilling.await { fetched != null })
        val products = listOf("vip_weekly", "vip_yearly", "vip_lifetime")
        assertEquals(products, fetched!!.purchasePageBean.default.purchaseList.map { it.productId })
        // Clearing the in-memory copy again shows that the fetched list was stored:
        // getPurchaseConfig now gives the three products, not the two bundled ones.
        cachedConfig.set(IapConfigManager, null)
        assertEquals(products, IapConfigManager.getPurchaseConfig().purchasePageBean.default.purchaseList.map { it.productId })
        // A request still on its way (from the app's start) lands before the count.
        TestBilling.await { false }
        val asked = server.calls.count { it.path == "/api/subscription/cfg" }

        // Within eight hours the config is not asked for again.
        IapConfigManager.requestConfig(RuntimeEnvironment.getApplication())
        TestBilling.await { false }
        assertEquals(asked, server.calls.count { it.path == "/api/subscription/cfg" })
    }

    @Test
    fun payingWithoutPlayServiceReportsNoConnectionAndVerifiesNothing() {
        // With billingClient set to null, the test expects pay to end in onGPConnectionFailure and
        // to send nothing to /pay/gp.
        TestBilling.useClient(null)
        IapManager.initialize(RuntimeEnvironment.getApplication(), false)
        val outcome = Outcome()
        IapManager.addPayListener(outcome)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val verifications = server.calls.count { it.path == "/pay/gp" }
        IapManager.pay(activity, "subs", "vip_weekly")
        assertTrue(TestBilling.await { outcome.connectionFailed })
        assertEquals(null, outcome.verifyResult)
        assertEquals(verifications, server.calls.count { it.path == "/pay/gp" })
        IapManager.removePayListener(outcome)
    }

    @Test
    fun aPurchaseTheServerRefusesIsNotVerifiedAndIsKeptToRetry() {
        val outcome = Outcome()
        IapManager.addPayListener(outcome)
        // acceptPurchaseToken is not called for this token, so the server refuses it. The client
        // knows vip_lifetime as an inapp product.
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "token-refused", "GPA.0001"))
        assertTrue(TestBilling.await { outcome.verifyResult != null })
        assertEquals(PurchaseVerifyError.ERROR.value, outcome.verifyResult)
        assertEquals(1, payCalls("token-refused"))
        // The refused order stays cached for a retry and is found here by its token.
        assertEquals("token-refused", IapVipStatusHelper.cachedOrderRequest()?.iap_token)
        IapManager.removePayListener(outcome)
    }

    @Test
    fun aPurchaseTheServerAcceptsIsVerifiedOnce() {
        VipEndpoints.acceptPurchaseToken(server, "token-accepted")
        val outcome = Outcome()
        IapManager.addPayListener(outcome)
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "token-accepted", "GPA.0002"))
        assertTrue(TestBilling.await { outcome.verifyResult != null })
        assertEquals(PurchaseVerifyError.SUCCESS.value, outcome.verifyResult)
        assertEquals(null, IapVipStatusHelper.cachedOrderRequest())
        // The server keeps VIP for the signed-in user, else for the device.
        val paid = server.calls.last { it.path == "/pay/gp" }.body
        // The VIP key is the uid when the body has a non-empty one. Otherwise it is the did with
        // did: in front, so no uid and a did of abc gives did:abc.
        assertTrue(VipEndpoints.isVip(server, paid.get("uid")?.asString.orEmpty().ifEmpty { "did:" + paid.get("did").asString }))
        IapManager.removePayListener(outcome)
    }

    @Test
    fun aVerifiedOrderSentAgainStillCountsButItsTokenServesNoOtherOrder() {
        VipEndpoints.acceptPurchaseToken(server, "token-reused")
        val product = TestBilling.product("vip_lifetime", "inapp")
        // Sends one verification directly, without the billing client, and uses a fresh Outcome
        // each time. It gives null if no answer comes within await's limit, since await's own
        // result is not checked.
        fun verify(orderId: String): Int? {
            val outcome = Outcome()
            IapVipStatusHelper.sendVerifyRequest(RuntimeEnvironment.getApplication(), VerifySubRequest("vip_lifetime", "token-reused", "", orderId, 1), product, "old", outcome)
            TestBilling.await { outcome.verifyResult != null }
            return outcome.verifyResult
        }
        assertEquals(PurchaseVerifyError.SUCCESS.value, verify("GPA.0003"))
        // The same order again (82) is a success; the token on another order (81) is refused.
        assertEquals(PurchaseVerifyError.SUCCESS.value, verify("GPA.0003"))
        assertEquals(PurchaseVerifyError.IAP_TOKEN_ERROR.value, verify("GPA.0004"))
        // Neither the accepted attempts nor the refused one leave an order cached.
        assertEquals(null, IapVipStatusHelper.cachedOrderRequest())
    }
}
