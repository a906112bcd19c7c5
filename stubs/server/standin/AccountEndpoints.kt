/*
 * Stand-in backend (see StandInServer): Google sign-in, logout, account deletion, binding the
 * device's benefits to the account, and the feedback chat. A Google ID token is accepted when the
 * stand-in sign-in client issued it (SignInStandIn: "standin-google-id:<account>"); each account is
 * one user, and each sign-in opens a session with a new token. The chat keeps the messages of each
 * user (or device); unread counts the support's replies added since the user last fetched the list.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.UUID

object AccountEndpoints {

    private const val GOOGLE_TOKEN_PREFIX = "standin-google-id:"

    fun register(s: StandInServer) {
        s.api("/client_api/login/google") { call -> signIn(s, call) }
        s.api("/client_api/logout") { call ->
            val user = call.user() ?: throw ApiError(ERROR_TOKEN_EXPIRED, "not signed in")
            s.sessions.remove(user.token)
            mapOf("is_vip" to vipFlag(s, "did:" + call.str("did")))
        }
        s.api("/client_api/delete_account") { call ->
            val user = call.user() ?: throw ApiError(ERROR_TOKEN_EXPIRED, "not signed in")
            s.map<JsonObject>("users").values.removeIf { it.get("uid").asString == user.uid }
            s.sessions.values.removeIf { it.uid == user.uid }
            mapOf("is_deleted" to 1)
        }
        s.api("/client_api/bind/benefit") { call ->
            val user = call.user() ?: throw ApiError(ERROR_TOKEN_EXPIRED, "not signed in")
            // The device's VIP goes with the account it is bound to.
            s.map<JsonObject>("vip")["did:" + call.str("did")]?.let { s.map<JsonObject>("vip")[user.uid] = it.deepCopy() }
            s.map<Boolean>("bound")[user.uid] = true
            mapOf("bind_status" to 1)
        }
        s.api("/client_api/unbind/benefit") { call ->
            val user = call.user() ?: throw ApiError(ERROR_TOKEN_EXPIRED, "not signed in")
            if (s.map<Boolean>("bound").remove(user.uid) == null) throw ApiError(ERROR_NOT_FOUND, "nothing bound")
            s.map<JsonObject>("vip").remove(user.uid)
            mapOf("unbind_status" to 1)
        }
        s.api("/client_api/chat/user/qa") { call ->
            val messages = call.body.get("messages")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            if (messages.isEmpty) throw ApiError(ERROR_BAD_REQUEST, "no messages")
            val chat = chat(s, call.owner())
            synchronized(chat) {
                messages.forEach { sent ->
                    val text = sent.asJsonObject.get("text")?.asString.orEmpty()
                    val image = sent.asJsonObject.get("image")?.asString.orEmpty()
                    if (text.isBlank() && image.isBlank()) throw ApiError(ERROR_BAD_REQUEST, "empty message")
                    chat.add(message(chat, "user", text, image))
                }
            }
            null
        }
        s.api("/client_api/chat/user/qa/list") { call ->
            val owner = call.owner()
            val chat = chat(s, owner)
            synchronized(chat) {
                s.map<Int>("chat_read")[owner] = chat.size()
                mapOf("list" to chat.deepCopy())
            }
        }
        s.api("/client_api/chat/user/qa/unread") { call -> mapOf("unread" to unread(s, call.owner())) }
    }

    /** The support answers a user (or "did:<device id>"): the reply counts as unread until fetched. */
    fun reply(s: StandInServer, owner: String, text: String) {
        val chat = chat(s, owner)
        synchronized(chat) { chat.add(message(chat, "assistant", text, "")) }
    }

    /** The uid of the user signed in with a Google account, or null. */
    fun userOf(s: StandInServer, account: String): String? = s.map<JsonObject>("users")[account]?.get("uid")?.asString

    private fun signIn(s: StandInServer, call: ApiCall): JsonObject {
        val gtoken = call.str("gtoken")
        if (!gtoken.startsWith(GOOGLE_TOKEN_PREFIX)) throw ApiError(ERROR_BAD_REQUEST, "invalid Google ID token")
        val account = gtoken.removePrefix(GOOGLE_TOKEN_PREFIX)
        val user = s.map<JsonObject>("users").getOrPut(account) {
            JsonObject().apply { addProperty("uid", UUID.randomUUID().toString().replace("-", "")) }
        }
        val uid = user.get("uid").asString
        val token = UUID.randomUUID().toString()
        s.sessions[token] = StandInServer.Account(uid, token)
        return JsonObject().apply {
            addProperty("uid", uid)
            addProperty("token", token)
            addProperty("plat_bind_status", if (s.map<Boolean>("bound")[uid] == true) 1 else 0)
            addProperty("is_vip", vipFlag(s, uid))
            add("google", JsonObject().apply {
                addProperty("nickname", call.str("nickname").ifEmpty { account.substringBefore('@') })
                addProperty("avatar", "")
                addProperty("mail", account)
                addProperty("plat", "Google")
                addProperty("cnl", "gp")
            })
            add("facebook", JsonNull.INSTANCE)
        }
    }

    private fun vipFlag(s: StandInServer, owner: String): Int = if (VipEndpoints.isVip(s, owner)) 1 else 0

    private fun chat(s: StandInServer, owner: String): JsonArray = s.map<JsonArray>("chats").getOrPut(owner) { JsonArray() }

    private fun unread(s: StandInServer, owner: String): Int {
        val chat = chat(s, owner)
        synchronized(chat) {
            val read = s.map<Int>("chat_read")[owner] ?: 0
            return (read until chat.size()).count { chat[it].asJsonObject.get("message_type").asString == "assistant" }
        }
    }

    private fun message(chat: JsonArray, type: String, text: String, image: String) = JsonObject().apply {
        val now = System.currentTimeMillis()
        // Ids follow the clock but stay unique within one chat.
        val last = if (chat.isEmpty) 0L else chat[chat.size() - 1].asJsonObject.get("message_id").asLong
        addProperty("message_id", maxOf(now, last + 1))
        addProperty("text", text)
        addProperty("image", image)
        addProperty("message_type", type)
        addProperty("comment_time", now / 1000)
        addProperty("state", 1)
    }
}
