/*
 * Stand-in backend (see StandInServer): the purchase config, the VIP status and the purchase
 * verification. Like the real backend without a Play account it accepts no purchase: /pay/gp
 * refuses every token unless a test's own call (acceptPurchaseToken) has set that token as paid.
 */
package standin

import com.google.gson.JsonObject

object VipEndpoints {

    /** Refused: the store does not confirm the purchase token. */
    const val ERROR_NOT_PAID = 80
    /** The token was already verified for another order. */
    const val ERROR_DUPLICATE_TOKEN = 81
    /** The order was already verified (the app counts it as success). */
    const val ERROR_DUPLICATE_ORDER = 82

    private const val DAY_SECONDS = 24 * 60 * 60L

    fun register(s: StandInServer) {
        s.api("/api/subscription/cfg") { s.data.get("purchase_config") }
        s.api("/vip/status") { call -> status(s, call.owner()) }
        s.api("/pay/gp") { call -> verify(s, call) }
    }

    /** Test-only: the store confirms this purchase token from now on. No start or setting calls it. */
    fun acceptPurchaseToken(s: StandInServer, token: String) {
        s.map<Boolean>("paid_tokens")[token] = true
    }

    /** Test-only: every user and device is no longer VIP (the device id outlives a test). */
    fun forgetVip(s: StandInServer) {
        s.map<JsonObject>("vip").clear()
    }

    /** Whether a user or device is VIP now. */
    fun isVip(s: StandInServer, owner: String): Boolean = status(s, owner).get("is_vip").asBoolean

    /** The VIP status of a user or device: not VIP until a verified subscription says otherwise. */
    fun status(s: StandInServer, owner: String): JsonObject {
        val vip = s.map<JsonObject>("vip")[owner]
        val now = System.currentTimeMillis() / 1000
        val expire = vip?.get("expire_time")?.asLong ?: -1L
        val active = vip != null && (vip.get("vip_level").asInt == LIFETIME_LEVEL || expire > now)
        return JsonObject().apply {
            addProperty("is_vip", active)
            addProperty("vip_level", if (active) vip!!.get("vip_level").asInt else 0)
            addProperty("expire_time", if (active) expire else -1L)
        }
    }

    private fun verify(s: StandInServer, call: ApiCall): JsonObject {
        val token = call.str("iap_token")
        val orderId = call.str("order_id")
        val productId = call.str("product_id")
        if (token.isEmpty() || productId.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "iap_token or product_id is missing")
        if (s.map<Boolean>("paid_tokens")[token] != true) throw ApiError(ERROR_NOT_PAID, "purchase not confirmed by the store")
        val owner = call.owner()
        val orders = s.map<String>("verified_tokens")
        val known = orders.putIfAbsent(token, orderId)
        if (known != null) {
            if (known == orderId) throw ApiError(ERROR_DUPLICATE_ORDER, "order already verified", status(s, owner))
            throw ApiError(ERROR_DUPLICATE_TOKEN, "token already used")
        }
        val item = product(s, productId) ?: throw ApiError(ERROR_NOT_FOUND, "unknown product $productId")
        val videoTimes = item.get("video_times")?.asInt ?: 0
        if (videoTimes > 0) {
            val benefit = CoreEndpoints.benefit(s, owner)
            synchronized(benefit) { benefit.addProperty("video_times", benefit.get("video_times").asInt + videoTimes) }
        } else {
            grantVip(s, owner, item.get("type")?.asString.orEmpty())
        }
        return status(s, owner)
    }

    private fun grantVip(s: StandInServer, owner: String, plan: String) {
        val now = System.currentTimeMillis() / 1000
        val vip = JsonObject()
        val days = when (plan) {
            "weekly" -> 7
            "monthly" -> 30
            "yearly" -> 365
            else -> 0
        }
        vip.addProperty("vip_level", if (days == 0) LIFETIME_LEVEL else days)
        vip.addProperty("expire_time", if (days == 0) -1L else now + days * DAY_SECONDS)
        s.map<JsonObject>("vip")[owner] = vip
    }

    /** A product of any page of the purchase config. */
    private fun product(s: StandInServer, productId: String): JsonObject? {
        val pages = s.data.getAsJsonObject("purchase_config").getAsJsonObject("purchasePageBean")
        return pages.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("purchaseList") }
            .map { it.asJsonObject }.firstOrNull { it.get("productId").asString == productId }
    }

    /** vip_level of a lifetime plan, which has no expiry. */
    private const val LIFETIME_LEVEL = 40
}
